/*
 * Callable that runs the DAO's pooled delete statement inside a transaction and yields Unit.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

// Empties the race table (RaceDaoImpl.deleteAll).
public final class ClearRacesCallable implements Callable {
   public final RaceDaoImpl dao;

   public ClearRacesCallable(RaceDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      RaceDaoImpl dao = this.dao;
      SharedSQLiteStatement statementPool = dao.deleteAllStatement;
      // The statement comes from a shared pool and must go back through release, which the finally
      // block does even on failure.
      SupportSQLiteStatement statement = statementPool.acquire();
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         // If setTransactionSuccessful has not run, ending the transaction rolls the delete back.
         database.endTransaction();
         statementPool.release(statement);
      }
   }
}
