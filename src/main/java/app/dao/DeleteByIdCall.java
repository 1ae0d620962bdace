/*
 * Deletes one row by id inside a Room transaction, using the DAO's shared pooled statement, and
 * yields Kotlin's Unit. The statement is acquired, bound, run and handed back to the pool even
 * when the update throws.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteByIdCall implements Callable {
    public final EventDao dao;
    public final long id;

    public DeleteByIdCall(EventDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        EventDao dao = this.dao;
        SharedSQLiteStatement statementPool = dao.deleteByIdStatement;
        SupportSQLiteStatement statement = statementPool.acquire();
        statement.bindLong(1, this.id);
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back instead of committing it.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            statementPool.release(statement);
        }
    }
}
