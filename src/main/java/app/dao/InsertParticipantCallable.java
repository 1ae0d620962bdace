/*
 * Writes one Participant through the dao's insertionAdapter inside a Room transaction and returns
 * Unit; if the insert throws, the transaction ends without being marked successful.
 */
package app.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Participant;

public final class InsertParticipantCallable implements Callable {
   public final Participant participant;
   public final ParticipantRoomDao dao;
   public InsertParticipantCallable(ParticipantRoomDao dao, Participant participant) {
      this.dao = dao;
      this.participant = participant;

   }

   @Override
   public final Object call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         this.dao.insertionAdapter.insert(participant);
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         // Runs on both paths so the transaction is always ended; a failed insert is rolled back
         // rather than left half-applied.
         this.dao.database.endTransaction();
      }

      return result;
   }
}
