/*
 * Runs the sponsor category dao's shared delete-all statement inside a transaction and returns
 * Unit. The statement is borrowed with acquire and handed back with release in finally, after
 * endTransaction. It is therefore returned whether or not the delete succeeds, and a failure skips
 * setTransactionSuccessful so the transaction rolls back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class SponsorCategoryDeleteAll implements Callable {

    public final SponsorCategoryDaoImpl dao;


    public SponsorCategoryDeleteAll(SponsorCategoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SponsorCategoryDaoImpl dao = this.dao;
        SharedSQLiteStatement deleteAllAdapter = dao.__deleteAllQuery;
        SupportSQLiteStatement statement = deleteAllAdapter.acquire();
        RoomDatabase database = dao.__db;
        database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }
}
