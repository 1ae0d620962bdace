/*
 * Defines a reusable compiled statement that deletes every row of the article table, with no
 * arguments to bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ArticleDeleteAll extends SharedSQLiteStatement {
    public ArticleDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM article";
    }
}
