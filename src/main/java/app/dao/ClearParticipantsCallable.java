package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearParticipantsCallable implements Callable {
   public final ParticipantDao dao;
   public ClearParticipantsCallable(ParticipantDao dao) {
      this.dao = dao;

   }

   @Override
   public final Object call() {
      ParticipantDao dao = this.dao;
      SupportSQLiteStatement stmt = dao.deleteAllStatement.acquire();
      dao.database.beginTransaction();

      Unit result;
      try {
         stmt.executeUpdateDelete();
         dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         dao.database.endTransaction();
         dao.deleteAllStatement.release(stmt);
      }

      return result;
   }
}
