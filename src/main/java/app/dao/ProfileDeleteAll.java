/*
 * Runs the profile dao's shared delete-all statement inside a transaction and returns Unit. The
 * statement is acquired from the dao's SharedSQLiteStatement and released in finally after
 * endTransaction. That returns it to the shared pool even when the delete throws, and a throw
 * skips setTransactionSuccessful, so the delete is rolled back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ProfileDeleteAll implements Callable {

    public final ProfileDaoImpl dao;


    public ProfileDeleteAll(ProfileDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        ProfileDaoImpl dao = this.dao;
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
