package app.dao;

import androidx.room.RoomDatabase;

public final class AnonymousSettingsClearStatement extends d2.u_2 {
    public AnonymousSettingsClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM anonymous_settings";
    }
}
