/*
 * Supplies the shared delete for one chip in one race; placeholder 1 is the chip code and
 * placeholder 2 is the race id.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class LivePassingDeleteByRaceQuery extends SharedSQLiteStatement {
    public LivePassingDeleteByRaceQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM live_passing WHERE chip_code = ? AND race_id = ?";
        return _query;
    }
}
