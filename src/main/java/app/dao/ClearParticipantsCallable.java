/*
 * Deletes every participant row as one Room transaction, using the dao's shared delete statement.
 * The statement is acquired before the transaction starts and released after it ends, so it is
 * handed back even when the delete fails.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearParticipantsCallable implements Callable {
   public final ParticipantRoomDao dao;
   public ClearParticipantsCallable(ParticipantRoomDao dao) {
      this.dao = dao;

   }

   @Override
   public final Object call() {
      ParticipantRoomDao dao = this.dao;
      SupportSQLiteStatement stmt = dao.deleteAllQuery.acquire();
      dao.database.beginTransaction();

      Unit result;
      try {
         stmt.executeUpdateDelete();
         dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         // Ending the transaction without setTransactionSuccessful having run rolls the delete
         // back.
         dao.database.endTransaction();
         // Releasing after endTransaction returns the shared statement to deleteAllQuery for
         // reuse, whether or not the delete succeeded.
         dao.deleteAllQuery.release(stmt);
      }

      return result;
   }
}
