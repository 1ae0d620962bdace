package app.dao;

import androidx.room.RoomDatabase;

import storage.StatementPool;

public final class RaceDeleteAllStatement extends StatementPool {
   public RaceDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM race";
   }
}
