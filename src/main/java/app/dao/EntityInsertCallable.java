/*
 * Applies one EventUpdate through the EventDao's update adapter inside a single transaction and
 * returns Kotlin's Unit. If the adapter throws, setTransactionSuccessful is skipped, and
 * endTransaction in the finally block rolls the change back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.data.model.EventUpdate;
import kotlin.Unit;

public final class EntityInsertCallable implements Callable {
   public final EventDao dao;
   public final EventUpdate entity;

   public EntityInsertCallable(EventDao dao, EventUpdate entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      EventDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      try {
         dao.updateAdapter.handle(this.entity);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
