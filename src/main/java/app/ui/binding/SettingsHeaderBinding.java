/*
 * Stores a header view as both root, which getRoot returns, and title, together with a
 * caller-chosen int variant; the constructor does no lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_settings_header: a header whose root is its title.
 */
public final class SettingsHeaderBinding implements ViewBinding {

    public final TextView root;

    public final TextView title;

    public final int variant;

    public SettingsHeaderBinding(TextView root, TextView title, int variant) {
        this.root = root;
        this.title = title;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
