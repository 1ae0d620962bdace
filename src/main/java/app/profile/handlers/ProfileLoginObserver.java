/*
 * LiveData observer for ProfileFragment whose selector picks one of three reactions. Selector 0
 * starts LoginActivity through the fragment's loginLauncher, 1 navigates to edit profile, and any
 * other value navigates to find participants. Each case unboxes the emitted value as a Boolean
 * without using it, so only the emission matters. A null or non-Boolean value throws before any
 * action runs.
 */
package app.profile.handlers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.sportid.IntArrayParcel;

import util.HashUtil;

import com.mylaps.eventapp.westminster.R;

import eventapp.ActiveEvent;

import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.login.LoginActivity;

public final class ProfileLoginObserver implements Observer {
    // selects which event this observer handles
    public final int which;
    public final ProfileFragment fragment;

    public ProfileLoginObserver(ProfileFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.which) {
            case 0: {
                ((Boolean) it).booleanValue();
                // The fragment's Y() result is the Context the Intent is built from.
                Context activity = this.fragment.Y();
                // The customization carries the event's primary colour together with the bounce
                // enter and exit animations. It is passed under extra_customization.
                IntArrayParcel customization = new IntArrayParcel(Integer.valueOf(ActiveEvent.primaryColor()),
                        new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("extra_customization", customization);
                this.fragment.loginLauncher.a(intent);
                return;
            }
            case 1:
                ((Boolean) it).booleanValue();
                HashUtil.navigate(R.id.action_profile_to_editProfile, this.fragment.getNavController());
                return;
            default:
                ((Boolean) it).booleanValue();
                HashUtil.navigate(R.id.action_profile_to_findParticipantsFragment, this.fragment.getNavController());
                return;
        }
    }
}
