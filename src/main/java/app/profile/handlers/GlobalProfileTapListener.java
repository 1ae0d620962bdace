/*
 * Click handler for GlobalProfileFragment whose selector is fixed at construction. Selector 0
 * passes notificationsFlag to setTrue, and any other value calls openSettings on the profile view
 * model.
 */
package app.profile.handlers;

import android.view.View;

import app.ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;

public final class GlobalProfileTapListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int which;
    public final GlobalProfileFragment fragment;

    public GlobalProfileTapListener(GlobalProfileFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ExtensionsKt.setTrue(this.fragment.getProfileViewModel().notificationsFlag);
                return;
            default:
                this.fragment.getProfileViewModel().openSettings();
                return;
        }
    }
}
