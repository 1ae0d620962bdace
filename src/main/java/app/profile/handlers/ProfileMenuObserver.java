/*
 * LiveData observer for ProfileFragment whose selector picks one of three reactions. Each case
 * unboxes the emitted value as a Boolean and ignores it, so null or non-Boolean data throws.
 * Selector 0 shows a logout confirmation dialog. Selector 1 opens favourites, but only when there
 * are some. Any other value navigates with ProfileDirections.
 */
package app.profile.handlers;

import androidx.lifecycle.Observer;

import util.HashUtil;

import app.following.AlertDialogBuilder;
import app.participant_detail.tasks.DialogClickListener;

import com.mylaps.eventapp.westminster.R;

import eventapp.ActiveEvent;

import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

import app.ui.NavControllerExtensionsKt;

public final class ProfileMenuObserver implements Observer {
    // selects which event this observer handles
    public final int which;
    public final ProfileFragment fragment;

    public ProfileMenuObserver(ProfileFragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.which) {
            case 0: {
                ((Boolean) it).booleanValue();
                // The dialog is built on the fragment's a0() result. Its icon is tinted with the
                // event's primary colour.
                AlertDialogBuilder builder = new AlertDialogBuilder(this.fragment.a0());
                builder.setIcon(R.drawable.ic_logout, ActiveEvent.primaryColor());
                builder.setTitle(R.string.profile_logout_dialog_title);
                builder.setMessage(R.string.profile_logout_dialog_message);
                // Yes hands the fragment to DialogClickListener with selector 1. No gets no
                // listener here.
                builder.setPositiveButton(R.string.general_yes, new DialogClickListener(1, this.fragment));
                builder.setNegativeButton(R.string.general_no);
                builder.show();
                return;
            }
            case 1: {
                ((Boolean) it).booleanValue();
                // Reads the profile LiveData's current value at the moment of the event; it may be
                // null.
                Profile profile = (Profile) this.fragment.getViewModel().profile.d();
                // A missing profile counts as zero favourites. Example: a count of 0 does nothing,
                // while a count of 2 navigates.
                if ((profile != null ? profile.favoritesCount : 0) > 0) {
                    HashUtil.navigate(R.id.action_profile_to_favoritesFragment, this.fragment.getNavController());
                }
                return;
            }
            default:
                ((Boolean) it).booleanValue();
                // Navigation goes through navigateSafely with a ProfileDirections built from null,
                // not through HashUtil.navigate.
                NavControllerExtensionsKt.navigateSafely(this.fragment.getNavController(), new ProfileDirections(null));
                return;
        }
    }
}
