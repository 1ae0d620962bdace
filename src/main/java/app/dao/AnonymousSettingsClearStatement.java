/*
 * Supplies a reusable DELETE with no arguments that removes every row of anonymous_settings;
 * AnonymousSettingsDao2 holds one instance and acquires it for each clear.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class AnonymousSettingsClearStatement extends SharedSQLiteStatement {
    public AnonymousSettingsClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM anonymous_settings";
    }
}
