package app.dao;

import java.util.concurrent.Callable;

public final class ClearParticipantsCallable implements Callable {
   public final ParticipantDao dao;
   public ClearParticipantsCallable(ParticipantDao dao) {
      this.dao = dao;

   }

   @Override
   public final Object call() {
      ParticipantDao dao = this.dao;
      h2.f stmt = dao.deleteAllStatement.a();
      dao.database.beginTransaction();

      aa.k_2 result;
      try {
         stmt.A();
         dao.database.setTransactionSuccessful();
         result = aa.k_2.a;
      } finally {
         dao.database.endTransaction();
         dao.deleteAllStatement.c(stmt);
      }

      return result;
   }
}
