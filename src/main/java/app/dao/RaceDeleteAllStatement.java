/*
 * Supplies the text "DELETE FROM race" to a SharedSQLiteStatement, which compiles it once and
 * lends the same statement to callers through acquire and release. Executing it removes every row
 * of the race table.
 */
package app.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class RaceDeleteAllStatement extends SharedSQLiteStatement {
   public RaceDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM race";
   }
}
