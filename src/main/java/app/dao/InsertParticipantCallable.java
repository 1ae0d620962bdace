package app.dao;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Participant;

public final class InsertParticipantCallable implements Callable {
   public final Participant participant;
   public final ParticipantDao dao;
   public InsertParticipantCallable(ParticipantDao dao, Participant participant) {
      this.dao = dao;
      this.participant = participant;

   }

   @Override
   public final Object call() {
      this.dao.database.beginTransaction();

      aa.k_2 result;
      try {
         this.dao.insertionAdapter.f(participant);
         this.dao.database.setTransactionSuccessful();
         result = aa.k_2.a;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
