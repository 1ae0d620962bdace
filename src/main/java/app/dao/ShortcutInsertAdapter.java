/*
 * Writes one Shortcut into the shortcuts table, replacing any conflicting row. createQuery fixes
 * the column order, and bind fills the six placeholders in that order. The id is bound as an
 * integer, and each text field is bound as a string, or as SQL NULL when its getter returns null.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutInsertAdapter extends EntityInsertionAdapter<Shortcut> {
    public ShortcutInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The column order here sets the bind indexes: id 1, name 2, subtitle 3, description 4,
        // btn_url 5, btn_text 6.
        return "INSERT OR REPLACE INTO `shortcuts` (`id`,`name`,`subtitle`,`description`,`btn_url`,`btn_text`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Shortcut shortcut) {
        statement.bindLong(1, shortcut.getId());
        String name = shortcut.getName();
        // Each nullable getter result is checked first, so a missing value becomes SQL NULL and
        // only non-null values reach bindString.
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String subtitle = shortcut.getSubtitle();
        if (subtitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, subtitle);
        }
        String description = shortcut.getDescription();
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        String btnUrl = shortcut.getBtnUrl();
        if (btnUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, btnUrl);
        }
        String btnText = shortcut.getBtnText();
        if (btnText == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, btnText);
        }
    }
}
