/*
 * Supplies the shared, reusable statement that removes every row from the timeline table;
 * TimelineDao keeps it as deleteAdapter.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class TimelineDeleteStatement extends SharedSQLiteStatement {
  public TimelineDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM timeline";
    return _query;
  }
}
