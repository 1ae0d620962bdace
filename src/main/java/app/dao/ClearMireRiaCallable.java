package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearMireRiaCallable implements Callable {
   public final ClearableDao dao;
   public ClearMireRiaCallable(ClearableDao dao) {
      this.dao = dao;

   }

   @Override
   public final Object call() {
      ClearableDao dao = this.dao;
      SupportSQLiteStatement stmt = dao.deleteAllQuery.acquire();
      dao.database.beginTransaction();

      Unit result;
      try {
         stmt.executeUpdateDelete();
         dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         dao.database.endTransaction();
         dao.deleteAllQuery.release(stmt);
      }

      return result;
   }
}
