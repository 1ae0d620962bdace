package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import sqlite.SqliteStatement;
import storage.StatementPool;

public final class DeleteAllRacesCallable implements Callable {
   public final TimelineDao dao;

   public DeleteAllRacesCallable(TimelineDao dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      TimelineDao dao = this.dao;
      StatementPool statementPool = dao.deleteAllRacesStatement;
      SqliteStatement statement = statementPool.acquire();
      RoomDatabase database = dao.__db;
      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         statementPool.release(statement);
      }
   }
}
