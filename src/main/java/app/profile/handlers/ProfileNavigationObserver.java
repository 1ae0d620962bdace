/*
 * LiveData observer for ProfileFragment whose selector picks one of four reactions. Selector 0
 * launches RegisterActivity through the fragment's registerLauncher, with extras taken from the
 * active event. Selector 1 opens a bottom sheet, 2 opens followers only when the count is
 * positive, and any other value opens settings. Every case unboxes the emission as a Boolean and
 * ignores it, so null or non-Boolean data throws.
 */
package app.profile.handlers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.sportid.IntArrayParcel;
import app.sportid.StringPairParcel;

import util.HashUtil;

import com.mylaps.eventapp.westminster.R;

import eventapp.ActiveEvent;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.register.RegisterActivity;

public final class ProfileNavigationObserver implements Observer {
    // selects which event this observer handles
    public final int which;
    public final ProfileFragment fragment;

    public ProfileNavigationObserver(ProfileFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.which) {
            case 0: {
                ((Boolean) it).booleanValue();
                Context activity = this.fragment.Y();
                // Reads the current event at the time of the emission; no event yet means the
                // nationality field is not hidden.
                Event value2 = (Event) ActiveEvent.currentEventLiveData.d();
                // value is 1 only when an event exists and its hideCountryOption is set. A null
                // event or false gives 0.
                int value = value2 != null ? (value2.hideCountryOption ? 1 : 0) : 0;
                IntArrayParcel customization = new IntArrayParcel(Integer.valueOf(ActiveEvent.primaryColor()),
                        new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                // Pairs the active event's API URL with its web URL so the register screen
                // receives both as overrides.
                StringPairParcel urlOverrides = new StringPairParcel(ActiveEvent.apiUrl(), ActiveEvent.webUrl());
                Intent intent = new Intent(activity, RegisterActivity.class);
                // Always sent as true; it does not depend on the event.
                intent.putExtra("extra_uses_poe_editor", true);
                intent.putExtra("extra_hide_nationality", value != 0);
                intent.putExtra("extra_customization", customization);
                intent.putExtra("extra_url_overrides", urlOverrides);
                this.fragment.registerLauncher.a(intent);
                return;
            }
            case 1:
                ((Boolean) it).booleanValue();
                HashUtil.navigate(R.id.action_profile_to_cyviRexBottomSheetFragment, this.fragment.getNavController());
                return;
            case 2: {
                ((Boolean) it).booleanValue();
                // As with favourites elsewhere, a null profile counts as zero followers.
                Profile profile = (Profile) this.fragment.getViewModel().profile.d();
                // Example: followersCount 0 stays on the profile, while 5 navigates to the
                // followers list.
                if ((profile != null ? profile.followersCount : 0) > 0) {
                    HashUtil.navigate(R.id.action_profile_to_followersFragment, this.fragment.getNavController());
                }
                return;
            }
            default:
                ((Boolean) it).booleanValue();
                HashUtil.navigate(R.id.action_profile_to_settingsFragment, this.fragment.getNavController());
                return;
        }
    }
}
