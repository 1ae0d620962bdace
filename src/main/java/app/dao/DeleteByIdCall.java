package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import common.Unit;
import roomdb.StatementPool;
import sqlite.SqliteStatement;

public final class DeleteByIdCall implements Callable {
    public final AnalyticsDao_Impl dao;
    public final long id;

    public DeleteByIdCall(AnalyticsDao_Impl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        AnalyticsDao_Impl dao = this.dao;
        StatementPool statementPool = dao.statementPool;
        SqliteStatement statement = statementPool.acquire();
        statement.bindLong(1, this.id);
        RoomDatabase database = dao.database;
        database.c();
        try {
            statement.executeUpdateDelete();
            database.q();
            return Unit.INSTANCE;
        } finally {
            database.m();
            statementPool.release(statement);
        }
    }
}
