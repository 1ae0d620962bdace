/*
 * Click handler for EventProfileFragment whose selector is fixed at construction. Selector 0 opens
 * login and 1 logs out, both through the view model. Any other value navigates to the explore
 * destination through HashUtil.navigate.
 */
package app.profile.handlers;

import android.view.View;

import util.HashUtil;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.feature.profile.EventProfileFragment;

public final class ProfileActionListener implements View.OnClickListener {
    // selects which button this listener handles
    public final int which;
    public final EventProfileFragment fragment;

    public ProfileActionListener(EventProfileFragment self, int i) {
        this.which = i;
        this.fragment = self;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                this.fragment.getViewModel().openLogin();
                return;
            case 1:
                this.fragment.getViewModel().logout();
                return;
            default:
                HashUtil.navigate(R.id.action_profile_to_explore, this.fragment.getNavController());
                return;
        }
    }
}
