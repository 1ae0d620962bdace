package app.dao;

import java.util.concurrent.Callable;

import app.data.model.ParticipantUpdate;

public final class DeleteZalveZoCallable implements Callable {
   public final ParticipantDao dao;
   public final ParticipantUpdate update;
   public DeleteZalveZoCallable(ParticipantDao dao, ParticipantUpdate update) {
      this.dao = dao;
      this.update = update;

   }

   @Override
   public final Object call() {
      this.dao.database.beginTransaction();

      aa.k_2 result;
      try {
         this.dao.updateAdapter.e(update);
         this.dao.database.setTransactionSuccessful();
         result = aa.k_2.a;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
