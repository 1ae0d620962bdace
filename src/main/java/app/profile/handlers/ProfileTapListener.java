/*
 * Click handler for EventProfileFragment whose selector is fixed at construction. Selector 0
 * records a show-QR analytics event through the view model's tracker and then passes showQrEvent
 * to setTrue. Selector 1 passes favoritesEvent to setTrue, and any other value opens login.
 */
package app.profile.handlers;

import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.ext.ExtensionsKt;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;

public final class ProfileTapListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int which;
    public final EventProfileFragment fragment;

    public ProfileTapListener(EventProfileFragment self, int i) {
        this.which = i;
        this.fragment = self;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                ProfileViewModel model = this.fragment.getViewModel();
                ProfileTracker tracker = model.tracker;
                // The event is named profile_click_show_qr. Its parameters come from
                // EventParams.Basic built with null and 3.
                TrackedEvent event = new TrackedEvent("profile_click_show_qr", new EventParams.Basic(null, 3));
                tracker.analytics.track(event);
                // Runs only after track returns, so an exception from tracking would leave
                // showQrEvent untouched.
                ExtensionsKt.setTrue(model.showQrEvent);
                return;
            }
            case 1:
                ExtensionsKt.setTrue(this.fragment.getViewModel().favoritesEvent);
                return;
            default:
                this.fragment.getViewModel().openLogin();
                return;
        }
    }
}
