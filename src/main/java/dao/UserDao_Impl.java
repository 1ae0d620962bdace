/*
 * Implements UserDao on a RoomDatabase. The insert adapter and the shared DELETE statement are
 * built once and reused. Both suspend methods run their statement inside a transaction through
 * CoroutinesRoom.
 */
package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.sportid.data.model.User;

/** Room's implementation of {@link UserDao}, written by hand as Room's annotation processor would: the `user` table. */
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public UserDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds a User to the ten placeholders, in the same order as the column list.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`gender`,`avatar_thumbnail`,`avatar_280x280`,`age`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final User value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getFirstName());
                stmt.bindString(3, value.getLastName());
                if (value.getDateOfBirth() == null) {
                    stmt.bindNull(4);
                } else {
                    // The date of birth is stored as epoch milliseconds.
                    stmt.bindLong(4, value.getDateOfBirth().getTime());
                }
                bindText(stmt, 5, value.getEmail());
                // Country and gender are stored by code and key; GenderConverter reads the gender
                // back by that key.
                bindText(stmt, 6, value.getCountry() == null ? null : value.getCountry().getCode());
                bindText(stmt, 7, value.getGender() == null ? null : value.getGender().getKey());
                bindText(stmt, 8, value.getAvatar().getThumbnail());
                bindText(stmt, 9, value.getAvatar().getX280());
                if (value.getAge() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getAge());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * Binds SQL NULL for a null text, because bindString would refuse it.
     */
    private static void bindText(final SupportSQLiteStatement stmt, final int index, final String text) {
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    @Override
    public Object setCurrentUser(final User user, final Continuation<? super Unit> continuation) {
        // The true flag tells Room that the block runs in a transaction, so it uses its
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __insertionAdapterOfUser.insert(user);
                // Without this mark, endTransaction rolls the insert back.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object clear(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // The shared statement is acquired once per call and released in the finally block, so
            // the next call can reuse it.
            final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                __preparedStmtOfClear.release(_stmt);
            }
        }, continuation);
    }
}
