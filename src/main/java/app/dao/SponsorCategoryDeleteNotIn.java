/*
 * Deletes every sponsor_category row whose id is not in the given list, inside a transaction, and
 * returns Unit. The SQL is rebuilt on each call with one placeholder per id and compiled fresh
 * rather than taken from a shared statement.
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

public final class SponsorCategoryDeleteNotIn implements Callable {

    public final SponsorCategoryDaoImpl dao;

    public final List<Long> ids;


    public SponsorCategoryDeleteNotIn(SponsorCategoryDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        // For ids [3, 7] the text becomes DELETE FROM sponsor_category WHERE id NOT IN (?,?), with
        // 3 bound at position 1 and 7 at position 2.
        StringBuilder builder = new StringBuilder("DELETE FROM sponsor_category WHERE id NOT IN (");
        List ids = this.ids;
        // one placeholder per id
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        String _sql = builder.toString();
        SponsorCategoryDaoImpl dao = this.dao;
        SupportSQLiteStatement _stmt = dao.__db.compileStatement(_sql);
        // Positions start at 1 and follow the list's iteration order. A null id binds NULL, and
        // NOT IN with a NULL matches no row, so such a list deletes nothing. An empty list gives
        // NOT IN (), which SQLite accepts and which deletes every row.
        int i = 1;
        Iterator statement = ids.iterator();

        while (statement.hasNext()) {
            Long _item = (Long) statement.next();
            if (_item == null) {
                _stmt.bindNull(i);
            } else {
                _stmt.bindLong(i, _item);
            }

            ++i;
        }

        RoomDatabase database = dao.__db;
        database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
