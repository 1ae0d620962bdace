/*
 * Deletes every row of poi_cache by executing the DAO's shared delete statement inside an explicit
 * transaction. This is the work that PoiCacheDao2.deleteAll runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PoiCacheClearCallable implements Callable<Unit> {
    public final PoiCacheDao2 dao;

    public PoiCacheClearCallable(PoiCacheDao2 poiCacheDao2) {
        this.dao = poiCacheDao2;
    }

    @Override
    public final Unit call() {
        PoiCacheDao2 poiCacheDao2 = this.dao;
        SharedSQLiteStatement deleteStatement = poiCacheDao2.deleteAdapter;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase roomDatabase = poiCacheDao2.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
