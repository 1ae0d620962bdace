/*
 * Inserts one Profile through the dao's insertion adapter inside a transaction and returns Unit.
 * If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
 * the write back.
 */
package app.dao;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Profile;

public final class ProfileInsertCallable implements Callable {

    public final ProfileDaoImpl dao;

    public final Profile profile;

    public ProfileInsertCallable(final ProfileDaoImpl dao, final Profile profile) {
        this.dao = dao;
        this.profile = profile;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.__db;
        database.beginTransaction();

        try {
            dao.__insertAdapterOfProfile.insert(profile);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
