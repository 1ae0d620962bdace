/*
 * Deletes followed participants whose id is not in a given list, keeping non-followed rows
 * untouched. call() builds the SQL with one placeholder per id, compiles it on dao.database, binds
 * the ids in list order and runs the delete inside a transaction.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteNotFollowingCallable implements Callable {
    public final List ids;
    public final ParticipantRoomDao dao;

    public DeleteNotFollowingCallable(ParticipantRoomDao dao, ArrayList list) {
        this.dao = dao;
        this.ids = list;
    }

    @Override
    public final Object call() {
        // The is_following condition limits deletion to followed rows; rows with is_following
        // false survive even when their id is absent from the list.
        StringBuilder builder = new StringBuilder("DELETE FROM participant WHERE is_following AND id NOT IN (");
        List list = ids;
        int count = list.size();
        // Adds one "?" placeholder per id
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        String query = builder.toString();
        SupportSQLiteStatement stmt = dao.database.compileStatement(query);
        // SQLite parameter indexes start at 1, so the first id binds to index 1, the second to 2,
        // matching the placeholder order.
        int i = 1;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            // A null id binds SQL NULL; with a NULL in the list, NOT IN is never true, so no row
            // is deleted.
            if (id == null) {
                stmt.bindNull(i);
            } else {
                stmt.bindLong(i, id.longValue());
            }
            i++;
        }

        RoomDatabase roomDb = dao.database;
        roomDb.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without setTransactionSuccessful having run, ending the transaction rolls the delete
            // back.
            roomDb.endTransaction();
        }
    }
}
