/*
 * Deletes every race row whose id is absent from a given list. A Callable builds the SQL with one
 * placeholder per id, binds the ids in list order, and runs the delete inside a transaction on the
 * dao's database, returning kotlin Unit so it can back a suspend function.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteRacesNotInCallable implements Callable {
    public final RaceDaoImpl dao;
    public final List raceIds;

    public DeleteRacesNotInCallable(RaceDaoImpl raceDaoImpl, List arrayList) {
        this.dao = raceDaoImpl;
        this.raceIds = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder builder = new StringBuilder("DELETE FROM race WHERE id NOT IN (");
        List list = this.raceIds;
        // Example: ids [4, 9] give DELETE FROM race WHERE id NOT IN (?,?), and bind positions then
        // run from 1 to 2.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        String string = builder.toString();
        RaceDaoImpl raceDaoImpl = this.dao;
        SupportSQLiteStatement statement = raceDaoImpl.database.compileStatement(string);
        int i = 1;
        for (Long l : (List<Long>) list) {
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l.longValue());
            }
            i++;
        }
        RoomDatabase roomDatabase = raceDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
