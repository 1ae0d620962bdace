/*
 * Runs the delete statement held by the TimelineDao's shared statement pool inside one database
 * transaction and returns Kotlin's Unit. The statement is acquired before the transaction begins
 * and is released in the finally block only after endTransaction, so it goes back to the pool
 * whether the delete commits or throws. If executeUpdateDelete throws, setTransactionSuccessful is
 * skipped and the delete is rolled back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRacesCallable implements Callable {
   public final TimelineDao dao;

   public DeleteAllRacesCallable(TimelineDao dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      TimelineDao dao = this.dao;
      SharedSQLiteStatement statementPool = dao.deleteAdapter;
      SupportSQLiteStatement statement = statementPool.acquire();
      RoomDatabase database = dao.database;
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
