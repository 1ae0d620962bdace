package app.dao;

import androidx.room.RoomDatabase;

public final class TimelineDeleteStatement extends d2.u_2 {
  public TimelineDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM timeline";
    return _query;
  }
}
