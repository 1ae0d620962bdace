/*
 * Forwards clicks from an EventProfileFragment view to the fragment's view model. The action is
 * fixed by the selector given at construction, so one class serves several buttons. Selectors 0, 1
 * and 3 pass an event field to setTrue, 2 opens settings, and any other value opens login.
 */
package app.profile.handlers;

import android.view.View;

import app.ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;

public final class EventProfileTapListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int which;
    public final EventProfileFragment fragment;

    public EventProfileTapListener(EventProfileFragment self, int i) {
        this.which = i;
        this.fragment = self;
    }

    @Override
    public final void onClick(View view) {
        // Any value outside 0 to 3, negatives included, falls through to openLogin.
        switch (this.which) {
            case 0:
                ExtensionsKt.setTrue(this.fragment.getViewModel().notificationsFlag);
                return;
            case 1:
                ExtensionsKt.setTrue(this.fragment.getViewModel().editProfileEvent);
                return;
            case 2:
                this.fragment.getViewModel().openSettings();
                return;
            case 3:
                ExtensionsKt.setTrue(this.fragment.getViewModel().followersEvent);
                return;
            default:
                this.fragment.getViewModel().openLogin();
                return;
        }
    }
}
