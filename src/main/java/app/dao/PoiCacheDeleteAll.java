/*
 * Reusable compiled statement that empties the poi_cache table, with no arguments to bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PoiCacheDeleteAll extends SharedSQLiteStatement {
    public PoiCacheDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM poi_cache";
    }
}
