/*
 * Callable that hands one RaceUpdate to the DAO's update adapter inside a transaction and yields
 * Unit.
 */
package app.dao;

import androidx.room.RoomDatabase;
import app.data.model.RaceUpdate;
import java.util.concurrent.Callable;
import kotlin.Unit;

// Writes a race's changing fields over the stored race (RaceDaoImpl.updateRace).
public final class UpdateRaceCallable implements Callable {
   public final RaceDaoImpl dao;
   public final RaceUpdate update;

   public UpdateRaceCallable(RaceDaoImpl dao, RaceUpdate update) {
      this.dao = dao;
      this.update = update;
   }

   @Override
   public final Object call() {
      RaceDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         // The adapter writes by the update's key; a key with no stored row changes nothing and
         // raises no error.
         dao.updateAdapter.handle(this.update);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         // Runs on failure too, and then the write is rolled back.
         database.endTransaction();
      }
   }
}
