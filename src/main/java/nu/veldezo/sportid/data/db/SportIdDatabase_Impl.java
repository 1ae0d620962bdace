/*
 * Opens the on-device SQLite database that holds the user table through Room. createOpenHelper
 * gives Room a version 1 delegate that creates, drops, validates and opens the schema, and wraps
 * it in the SQLite helper made by the configured factory. onOpen keeps the opened database and
 * starts the invalidation tracker, which watches the single user table. The UserDao is built once,
 * on first request, and then shared. clearAllTables empties the table inside a transaction and
 * then shrinks the file.
 */
package nu.veldezo.sportid.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.UserDao;
import dao.UserDao_Impl;

/** Room's implementation of {@link SportIdDatabase}, written by hand as Room's annotation processor would: the signed-in user. */
public final class SportIdDatabase_Impl extends SportIdDatabase {
    /**
     * Volatile so that a thread reading it outside the lock in getSportIdDao sees a fully
     * constructed DAO.
     */
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings after the delegate are the expected identity hashes; on open,
        // RoomOpenHelper compares the one stored in room_master_table with them and refuses to
        // open on a mismatch.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Must describe exactly the columns that onValidateSchema expects: id is the only
                // NOT NULL integer key, and every other column but the two names may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` INTEGER, `email` TEXT, `country` TEXT, `gender` TEXT, `avatar_thumbnail` TEXT, `avatar_280x280` TEXT, `age` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash passed to RoomOpenHelper below, so later opens of this file
                // pass the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1f0b6a3c2e4f5a8b9c0d1e2f3a4b5c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the user table; room_master_table stays, and createAllTables rebuilds
                // both with IF NOT EXISTS.
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is set up on it, so later calls that
                // use mDatabase find it in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS content-sync triggers before a migration changes the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column is name, type, NOT NULL, position in the primary key (0 for none),
                // default value and origin. For example, id gives INTEGER, true, 1, which matches
                // the id column and PRIMARY KEY(id) created above.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                _columnsUser.put("date_of_birth", new TableInfo.Column("date_of_birth", "INTEGER", false, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsUser.put("avatar_thumbnail", new TableInfo.Column("avatar_thumbnail", "TEXT", false, 0, null, 1));
                _columnsUser.put("avatar_280x280", new TableInfo.Column("avatar_280x280", "TEXT", false, 0, null, 1));
                _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, 1));
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live schema from the file. Any difference in a column's type,
                // nullability or key position, or in indices or foreign keys, makes equals false
                // and returns both descriptions, and Room then fails to open.
                final TableInfo _existingUser = TableInfo.read(db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(nu.veldezo.sportid.data.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6d1f0b6a3c2e4f5a8b9c0d1e2f3a4b5c", "0a7c5e3b1d9f8e6a4c2b0d8f6e4a2c0b");
        final Context context = config.context;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only writes to user notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "user");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded. The checkpoint
            // writes WAL pages back into the main file, and VACUUM then shrinks it. VACUUM cannot
            // run inside a transaction, so it is skipped while an outer one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // UserDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, matching the empty spec set above.
        return Arrays.asList();
    }

    @Override
    public UserDao getSportIdDao() {
        // Fast path without the lock. Inside the lock the null check is repeated, so two threads
        // that both miss here still create only one UserDao_Impl.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }
}
