/*
 * Passes one ParticipantUpdate to the dao's updateAdapter.handle inside a Room transaction and
 * returns Unit; if handle throws, the transaction ends without being marked successful.
 */
package app.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.data.model.ParticipantUpdate;

public final class DeleteZalveZoCallable implements Callable {
   public final ParticipantRoomDao dao;
   public final ParticipantUpdate update;
   public DeleteZalveZoCallable(ParticipantRoomDao dao, ParticipantUpdate update) {
      this.dao = dao;
      this.update = update;

   }

   @Override
   public final Object call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         this.dao.updateAdapter.handle(update);
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         // Runs on both paths so the transaction is always ended; a failure leaves it unmarked and
         // its changes are discarded.
         this.dao.database.endTransaction();
      }

      return result;
   }
}
