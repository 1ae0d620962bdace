/*
 * Click handler for GlobalProfileFragment whose selector is fixed at construction. Selector 0
 * passes the profile view model's editProfileEvent to setTrue. Any other value navigates.
 */
package app.profile.handlers;

import android.view.View;

import app.ext.ExtensionsKt;
import app.imageloader.ActionGlobalZalleVik;
import app.ui.NavControllerExtensionsKt;

import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;

public final class GlobalProfileActionListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int which;
    public final GlobalProfileFragment fragment;

    public GlobalProfileActionListener(GlobalProfileFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ExtensionsKt.setTrue(this.fragment.getProfileViewModel().editProfileEvent);
                return;
            default:
                // The value held by navController is cast to x1.m_2 before navigateSafely receives
                // it. The action is always built with null, -1 and false.
                NavControllerExtensionsKt.navigateSafely((x1.m_2) this.fragment.navController.getValue(), new ActionGlobalZalleVik(null, -1L, false));
                return;
        }
    }
}
