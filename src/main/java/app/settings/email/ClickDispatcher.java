/*
 * Routes clicks from many settings, login, timetable, sharing and input screens through one
 * View.OnClickListener, choosing the action by an integer code fixed at construction. onClick
 * casts the stored target to the screen type tied to that code and then runs that screen's action.
 * The actions are checking profile fields in a view model before starting an update coroutine,
 * navigating up or to another destination, sharing, sending an analytics event, or finishing the
 * host activity. The dispatcher keeps no mutable state; each click reads only its two final fields
 * and what the target exposes. The pairing of code and target type is not checked when the object
 * is built, so a mismatch shows up only as a ClassCastException on click.
 */
package app.settings.email;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.core.z0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.i0_2;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.event.cache.ItemReference;
import collections.CollectionUtils;
import app.contract.Lookup;
import directions.NavDirectionsFactory;
import app.settings.editprofile.UpdateEmailCoroutine;
import editprofile.UpdateNameCoroutine;
import editprofile.UpdatePasswordCoroutine;
import ma.i_2;
import maps.MapDelegate;
import maps.OnMapReadyWrapper;
import navigation.NavArgs2;
import app.support.DeepLinkShare;
import theme.ThemeAttributes;
import timeline.TimelineViewHolder;
import app.timetable.SenderHolder;
import app.ui.NavControllerExtensionsKt;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;

/**
 * Shared click listener; {@code clickId} selects which screen's action runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 through 17 each pick one screen action, and any other
     * value, negative ones included, runs the forgot-password branch.
     */
    public final int clickId;
    /**
     * Object the selected branch casts and acts on; its runtime type must match clickId, e.g.
     * clickId 10 needs a TimelineViewHolder, or the cast throws ClassCastException when the view
     * is clicked.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so one instance stays bound to one screen action
     * for its whole life.
     */
    public ClickDispatcher(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    /**
     * The clicked View is ignored; all behaviour comes from clickId and target, and each branch
     * performs one action and returns.
     */
    @Override
    public final void onClick(View v) {
        switch (clickId) {
            // Email save: the current email is checked before UpdateEmailCoroutine is started in
            // the view model's scope, so an empty or malformed address never reaches the update.
            case 0: {
                final SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) target;
                Lookup<Object>[] lookupArr = SettingsEditProfileEmailFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                final SettingsEditProfileViewModel viewModel = fragment.getViewModel();
                CharSequence str = (CharSequence) viewModel.mutableEmail.getValue();
                // Null and zero-length both count as missing; text made only of spaces is not
                // empty here and is left to the pattern check.
                boolean isEmpty = str == null || str.length() == 0;
                i0_2<Integer> mutableLiveData = viewModel.mutableEmailError;
                boolean z = true;
                if (isEmpty) {
                    mutableLiveData.l(Integer.valueOf((int) R.string.register_email_error_required));
                    z = false;
                } else {
                    // The value is read again rather than reused; the null test guards the
                    // matcher, and matches() needs the whole string to fit Patterns.EMAIL_ADDRESS,
                    // so input such as abc with no at sign gets the invalid-format error.
                    String str2 = (String) viewModel.mutableEmail.getValue();
                    if (str2 != null && Patterns.EMAIL_ADDRESS.matcher(str2).matches()) {
                        // Passing null clears an error left over from an earlier failed attempt
                        // once the address is valid.
                        mutableLiveData.l(null);
                    } else {
                        mutableLiveData.l(Integer.valueOf((int) R.string.register_email_error_invalid));
                        z = false;
                    }
                }
                // z stays true only when neither error branch ran.
                if (z) {
                    c2.a_2.N(ThemeAttributes.viewModelScope(viewModel), null, new UpdateEmailCoroutine(viewModel, null), 3);
                }
                return;
            }
            // Gender screen back action: navigates up through the fragment's lazily held NavArgs2
            // and saves nothing.
            case 1: {
                final SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) target;
                Lookup<Object>[] lookupArr2 = SettingsEditProfileGenderFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                ((NavArgs2) fragment.navArgsLazy.getValue()).navigateUp();
                return;
            }
            // Name save: first and last names are checked separately so that both error messages
            // can appear after a single click.
            case 2: {
                final SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) target;
                Lookup<Object>[] lookupArr3 = SettingsEditProfileNameFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                final SettingsEditProfileViewModel viewModel = fragment.getViewModel();
                CharSequence str3 = viewModel.mutableFirstName.getValue();
                boolean isEmpty = str3 == null || str3.length() == 0;
                i0_2<Integer> mutableLiveData2 = viewModel.mutableFirstNameError;
                boolean z;
                if (isEmpty) {
                    mutableLiveData2.l(Integer.valueOf((int) R.string.register_first_name_error_required));
                    z = false;
                } else {
                    // null clears any earlier first-name error.
                    mutableLiveData2.l(null);
                    z = true;
                }
                CharSequence str4 = viewModel.mutableLastName.getValue();
                boolean isEmpty2 = str4 == null || str4.length() == 0;
                i0_2<Integer> mutableLiveData3 = viewModel.mutableLastNameError;
                // z2 starts false and becomes true only for a non-empty last name.
                boolean z2 = false;
                if (isEmpty2) {
                    mutableLiveData3.l(Integer.valueOf((int) R.string.register_last_name_error_required));
                } else {
                    mutableLiveData3.l(null);
                    z2 = true;
                }
                // The update starts only when neither flag is FALSE; for first name Ann and an
                // empty last name, z is true and z2 false, so the list holds FALSE, the last-name
                // error is set and no coroutine starts.
                if (!CollectionUtils.asList(new Boolean[]{z, z2}).contains(Boolean.FALSE)) {
                    c2.a_2.N(ThemeAttributes.viewModelScope(viewModel), null, new UpdateNameCoroutine(viewModel, null), 3);
                    return;
                }
                return;
            }
            // Password change: the current-password field (mutablePhone) and the new-password
            // field (mutableAddress) must each be non-empty and reach six characters after
            // trimming.
            case 3: {
                final SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) target;
                Lookup<Object>[] lookupArr4 = SettingsEditProfilePasswordFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                final SettingsEditProfileViewModel viewModel = fragment.getViewModel();
                CharSequence str5 = (CharSequence) viewModel.mutablePhone.getValue();
                boolean isEmpty = str5 == null || str5.length() == 0;
                i0_2<Integer> mutableLiveData = viewModel.mutablePhoneError;
                boolean z = true;
                if (isEmpty) {
                    mutableLiveData.l(Integer.valueOf((int) R.string.change_password_current_error_required));
                    z = false;
                } else {
                    // getTrimmedLength ignores leading and trailing whitespace, so " abc12 "
                    // counts 5 and fails while "abc123" counts 6 and passes.
                    if (TextUtils.getTrimmedLength((CharSequence) viewModel.mutablePhone.getValue()) >= 6) {
                        mutableLiveData.l(null);
                    } else {
                        mutableLiveData.l(Integer.valueOf((int) R.string.change_password_current_error_min_6_chars));
                        z = false;
                    }
                }
                LiveData mutableLiveData2 = viewModel.mutableAddress;
                CharSequence str6 = (CharSequence) mutableLiveData2.getValue();
                boolean isEmpty2 = str6 == null || str6.length() == 0;
                i0_2<Integer> mutableLiveData3 = viewModel.mutableAddressError;
                boolean z2 = false;
                // An empty new password gets the required error, a short one the minimum-length
                // error, and only a long enough one sets z2 to true.
                if (isEmpty2) {
                    mutableLiveData3.l(Integer.valueOf((int) R.string.change_password_new_error_required));
                } else {
                    Object value = mutableLiveData2.getValue();
                    i_2.c(value);
                    if (TextUtils.getTrimmedLength((CharSequence) value) >= 6) {
                        mutableLiveData3.l(null);
                        z2 = true;
                    } else {
                        mutableLiveData3.l(Integer.valueOf((int) R.string.change_password_new_error_min_6_chars));
                    }
                }
                // Same gating as the name save: UpdatePasswordCoroutine starts only when both
                // checks passed.
                if (!CollectionUtils.asList(new Boolean[]{z, z2}).contains(Boolean.FALSE)) {
                    c2.a_2.N(ThemeAttributes.viewModelScope(viewModel), null, new UpdatePasswordCoroutine(viewModel, null), 3);
                    return;
                }
                return;
            }
            // Role choice: sets mutableProfileRole to PARTICIPANT no matter which role it held
            // before.
            case 4: {
                final SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) target;
                Lookup<Object>[] lookupArr5 = SettingsEditProfileRoleFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                SettingsEditProfileViewModel viewModel = fragment.getEditProfileViewModel();
                ProfileRole profileRole = ProfileRole.PARTICIPANT;
                viewModel.mutableProfileRole.l(profileRole);
                return;
            }
            // Start-number screen: the branch on lastNameError decides between leaving and saving,
            // and the TRUE case navigates up without saving.
            case 5: {
                final SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) target;
                Lookup<Object>[] lookupArr6 = SettingsEditProfileStartNumberFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                if (i_2.a(fragment.getProfileViewModel().lastNameError.getValue(), Boolean.TRUE)) {
                    ((NavArgs2) fragment.args.getValue()).navigateUp();
                    return;
                }
                ((AppCompatEditText) fragment.getBinding().input.editText).clearFocus();
                // Focus is taken off the input first, so the edit text is no longer focused when
                // saveStartNumber runs.
                fragment.getProfileViewModel().saveStartNumber();
                return;
            }
            // Features screen back action: only navigates up.
            case 6: {
                final SettingsFeaturesFragment fragment = (SettingsFeaturesFragment) target;
                Lookup<Object>[] lookupArr7 = SettingsFeaturesFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                ((NavArgs2) fragment.navArgs.getValue()).navigateUp();
                return;
            }
            // Pin code screen back action: only navigates up through the fragment's navigator.
            case 7: {
                final SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) target;
                Lookup<Object>[] lookupArr8 = SettingsPinCodeFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                ((NavArgs2) fragment.navigator.getValue()).navigateUp();
                return;
            }
            // Share result: needs both a loaded participant and a map delegate; if either is null
            // the click does nothing.
            case 8: {
                final ShareResultFragment fragment = (ShareResultFragment) target;
                Lookup<Object>[] lookupArr9 = ShareResultFragment.delegatedProperties;
                i_2.f(fragment, "this$0");
                Participant participant = (Participant) fragment.getViewModel().participant.getValue();
                if (participant != null) {
                    MapDelegate mapDelegate = fragment.mapFragment;
                    if (mapDelegate != null) {
                        // The fragment and participant are bundled into the callback passed to
                        // getMapAsync, so the work happens when the map is ready rather than here.
                        z0_2 bindParams = new z0_2(fragment, 5, participant);
                        try {
                            mapDelegate.remote.getMapAsync(new OnMapReadyWrapper(bindParams), null);
                            return;
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                }
                return;
            }
            // Shortcut sheet: shares the view model's current shortcut, wrapped as a
            // ShortcutReference, through DeepLinkShare.
            case 9: {
                final ShortcutDetailBottomSheetFragment fragment = (ShortcutDetailBottomSheetFragment) target;
                Lookup<Object>[] lookupArr10 = ShortcutDetailBottomSheetFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                DeepLinkShare.shareEvent(fragment.Y(),
                    new ItemReference.ShortcutReference(fragment.getViewModel().shortcut));
                return;
            }
            // Timeline row: calls the holder's listener with no arguments, so no position or item
            // is passed along.
            case 10: {
                final TimelineViewHolder viewHolder = (TimelineViewHolder) target;
                int i = TimelineViewHolder.$stable;
                i_2.f(viewHolder, "this$0");
                viewHolder.listener.onItemClick();
                return;
            }
            // Timetable map button: the timetable_click_show_map analytics event goes out with the
            // race start and event id before navigation begins.
            case 11: {
                final TimetableFragment fragment = (TimetableFragment) target;
                i_2.f(fragment, "this$0");
                Lookup<Object>[] lookupArr11 = TimetableFragment.bindingProperties;
                TimetableViewModel viewModel = fragment.getViewModel();
                long navArgs = fragment.getNavArgs().eventId;
                // raceStart is cast straight from the LiveData and is null when no value has been
                // set; it goes into the event params as it is.
                String raceStart = (String) viewModel.raceStart.getValue();
                SenderHolder routeRepository = viewModel.routeRepository;
                TrackedEvent event = new TrackedEvent("timetable_click_show_map",
                    new EventParams.TimetableParams(raceStart, navArgs));
                routeRepository.sender.send(event);
                // The destination is built from the same event id that went into the analytics
                // event.
                NavControllerExtensionsKt.navigateSafely((NavArgs2) fragment.lifecycleHelper.getValue(),
                    NavDirectionsFactory.create(fragment.getNavArgs().eventId, 1));
                return;
            }
            case 12: {
                final VeldezoInput veldezoInput = (VeldezoInput) target;
                int stable = VeldezoInput.$stable;
                i_2.f(veldezoInput, "this$0");
                // Clear button: empties the field when it has text
                boolean z = veldezoInput.getText().length() > 0;
                // Clicking an empty field does not call setText.
                if (z) {
                    veldezoInput.setText("");
                    return;
                }
                return;
            }
            // Image picker: the view model's selectImage does all the work.
            case 13: {
                final VeldezoImageFragment fragment = (VeldezoImageFragment) target;
                VeldezoImageFragment.Companion companion =
                    VeldezoImageFragment.Companion;
                i_2.f(fragment, "this$0");
                fragment.getViewModel().selectImage();
                return;
            }
            // Material login close: finishes the Activity returned by k() when it is non-null; a
            // null result makes the click do nothing.
            case 14: {
                final MaterialLoginFragment fragment = (MaterialLoginFragment) target;
                MaterialLoginFragment.Companion companion =
                    MaterialLoginFragment.Companion;
                i_2.f(fragment, "this$0");
                Activity activity = fragment.k();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            // Same finish-if-present behaviour as the Material login branch.
            case 15: {
                final VeldezoLoginFragment fragment = (VeldezoLoginFragment) target;
                VeldezoLoginFragment.Companion companion =
                    VeldezoLoginFragment.Companion;
                i_2.f(fragment, "this$0");
                Activity activity = fragment.k();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            // Same finish-if-present behaviour as the login branches.
            case 16: {
                final MaterialChangePasswordFragment fragment = (MaterialChangePasswordFragment) target;
                MaterialChangePasswordFragment.Companion companion =
                    MaterialChangePasswordFragment.Companion;
                i_2.f(fragment, "this$0");
                Activity activity = fragment.k();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            // Unlike the other login-area branches, this one does not finish the activity itself;
            // it hands Boolean.TRUE to the view model's closeEvent.
            case 17: {
                final VeldezoChangePasswordFragment fragment = (VeldezoChangePasswordFragment) target;
                VeldezoChangePasswordFragment.Companion companion =
                    VeldezoChangePasswordFragment.Companion;
                i_2.f(fragment, "this$0");
                fragment.getViewModel().closeEvent.l(Boolean.TRUE);
                return;
            }
            // Reached for clickId 18 and every other value outside 0 to 17; finishes the Activity
            // from k() when non-null, as the login branches do.
            default: {
                final VeldezoForgotPasswordFragment fragment = (VeldezoForgotPasswordFragment) target;
                VeldezoForgotPasswordFragment.Companion companion =
                    VeldezoForgotPasswordFragment.Companion;
                i_2.f(fragment, "this$0");
                Activity activity = fragment.k();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
        }
    }
}
