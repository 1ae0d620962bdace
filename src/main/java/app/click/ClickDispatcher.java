/*
 * Routes click events for many unrelated screens through one View.OnClickListener. The constructor
 * pairs an integer index with a target object, and onClick switches on that index, casts the
 * target to the type that case expects and performs its response. Responses include navigating
 * back, opening a date picker or popup menu, logging an analytics event before navigating or
 * sharing, toggling password visibility and finishing the host activity. The listener itself keeps
 * no state between clicks; only case 15 flips a flag on its target, so repeated taps alternate
 * between two branches.
 */
package app.click;

import app.dialog.DatePickerHelper;
import app.event.cache.ItemReference;
import app.ext.ExtensionsKt;
import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.support.DeepLinkShare;
import app.sportid.RegisterViewModel;
import app.timetable.SenderHolder;
import app.ui.FragmentExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.m1_2;
import com.mylaps.eventapp.westminster.R;

import timeline.TimelineAnalytics;
import timeline.viewholder.ParticipantStatsViewHolder;

import java.time.LocalDate;
import java.util.List;

import kotlin.collections.o_2;

import nu.veldezo.event_core.data.model.Shortcut;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import navigation.Navigator;

import logging.FirebaseEventLogger;
import util.CollectionUtils;
import routing.HashUtil;
import functions.Action;
import tracking.AnalyticsTracker;

/**
 * A single listener class serves many buttons, and the behaviour is chosen by the index given at
 * construction rather than by a separate listener per button; both fields are final, so the
 * pairing cannot change later.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Its runtime type depends on index, and onClick casts it without checking, so a target that
     * does not match the type expected for its index throws ClassCastException on the first click
     * rather than at construction.
     */
    public final Object target;
    public final int index; // Specifies which case this represents

    /**
     * Any int is accepted here; indexes outside 0 to 22 are not rejected but all reach the default
     * branch of onClick.
     */
    public ClickDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case body is followed by return, so no branch falls through into the next one.
        switch (index) {
            case 0:
            {
                // Cases 0, 2, 4, 5, 6, 8, 9 and 11 share one shape: fetch the Navigator held
                // behind a getValue() field on the fragment and go back one screen; only the
                // fragment type and field name differ.
                SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) this.target;
                ((Navigator) fragment.navigator.getValue()).navigateBack();
            }
            return;
            case 1:
            {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so this case assumes the click arrives while the fragment is attached.
                Context context = fragment.requireContext();
                LocalDate dateOfBirth = (LocalDate) fragment
                        .getViewModel()
                        .dateOfBirth
                        .d();
                // When no date of birth has been stored yet, the picker opens on today's date
                // instead of receiving null.
                if (dateOfBirth == null) {
                    dateOfBirth = LocalDate.now();
                }
                DatePickerHelper.showDateOfBirthPicker(context, fragment, dateOfBirth, R.style.Veldezo_DatePicker, 16);
            }
            return;
            case 2:
            {
                SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) this.target;
                ((Navigator) fragment.navigator.getValue()).navigateBack();
            }
            return;
            case 3:
            {
                SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) this.target;
                // The popup is anchored to the view that was clicked, so the menu appears next to
                // the gender field.
                PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                int id = 0;
                // Each gender becomes one menu item whose item id and order both equal its
                // position in fragment.genders; with three genders the items get ids 0, 1 and 2
                // and are shown in that order.
                for (Object genderItem : fragment.genders) {
                    int nextId = id + 1;
                    // The counter can only turn negative after wrapping past Integer.MAX_VALUE, so
                    // this check stops iteration before a negative id would be used.
                    if (id < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    Gender gender = (Gender) genderItem;
                    Menu menu = popupMenu.getMenu();
                    int groupId = 0;
                    int itemId = id;
                    int order = id;
                    Context context = fragment.requireContext();
                    // The visible title is the translated string for the gender's resource id,
                    // passed through styledText with the fragment's context.
                    CharSequence title = ExtensionsKt.styledText(context, fragment.getString(gender.getTranslatedName()));
                    menu.add(groupId, itemId, order, title);
                    id = nextId;
                }
                // The item listener is built with the fragment, so a selection is handled by the
                // fragment that created the menu; the menu is shown only after every item has been
                // added.
                popupMenu.setOnMenuItemClickListener(new androidx.camera.camera2.internal.j_2(23, fragment));
                popupMenu.show();
            }
            return;
            case 4:
            {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) this.target;
                ((Navigator) fragment.viewLifecycleHelper.getValue()).navigateBack();
            }
            return;
            case 5:
            {
                SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) this.target;
                ((Navigator) fragment.viewLifecycleHelper.getValue()).navigateBack();
            }
            return;
            case 6:
            {
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) this.target;
                ((Navigator) fragment.args.getValue()).navigateBack();
            }
            return;
            case 7:
            {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                // Cases 7 and 17 leave all logic to the view model and only forward the click.
                fragment.getViewModel().onButtonClicked();
            }
            return;
            case 8:
            {
                SettingsUnitsFragment fragment = (SettingsUnitsFragment) this.target;
                ((Navigator) fragment.lazyHelper.getValue()).navigateBack();
            }
            return;
            case 9:
            {
                ShareResultFragment fragment = (ShareResultFragment) this.target;
                ((Navigator) fragment.lifecycleScope.getValue()).navigateBack();
            }
            return;
            case 10:
            {
                ShortcutDetailBottomSheetFragment fragment = (ShortcutDetailBottomSheetFragment) this.target;
                Shortcut shortcut = (Shortcut) fragment
                        .getViewModel()
                        .shortcut
                        .d();
                // If the view model currently holds no shortcut, null is passed to openUrl instead
                // of a button URL.
                String str = shortcut != null ? shortcut.btnUrl : null;
                FragmentExtensionsKt.openUrl(fragment, str);
            }
            return;
            case 11:
            {
                ShortcutListFragment fragment = (ShortcutListFragment) this.target;
                ((Navigator) fragment.delegate.getValue()).navigateBack();
            }
            return;
            case 12:
            {
                TimelineFragment fragment = (TimelineFragment) this.target;
                TimelineAnalytics analytics = fragment.getTimelineViewModel().analytics;
                String eventName = "timeline_click_notifications";
                // The analytics event is sent before navigation, so a tap is recorded even though
                // the timeline screen is replaced right after.
                EventParams eventParams = new EventParams.DefaultEvent(null, 3);
                TrackedEvent event = new TrackedEvent(eventName, eventParams);
                analytics.sender.send(event);
                // Navigation goes through the fragment's navigator using the action from the
                // timeline to the notifications screen.
                HashUtil.navigate(R.id.action_timeline_to_notificationsFragment, fragment.getNavigator());
            }
            return;
            case 13:
            {
                ParticipantStatsViewHolder holder = (ParticipantStatsViewHolder) this.target;
                // The view holder exposes its own click callback, and this case only invokes it.
                holder.onClick.invoke();
            }
            return;
            case 14:
            {
                TimetableFragment fragment = (TimetableFragment) this.target;
                TimetableViewModel viewModel = fragment.getViewModel();
                long raceId = fragment
                        .getNavArgs()
                        .raceId;
                // The event is tagged with the value read from raceStart together with the race id
                // from the navigation arguments, so each share can be attributed to a specific
                // race.
                String eventName = (String) viewModel
                        .raceStart
                        .d();
                SenderHolder senderHolder = viewModel.routeRepository;
                String shareEventName = "timetable_click_share";
                EventParams eventParams = new EventParams.RaceEvent(eventName, raceId);
                TrackedEvent event = new TrackedEvent(shareEventName, eventParams);
                // Logging happens first and the share sheet opens afterwards; both use the same
                // raceId from the navigation arguments.
                senderHolder.sender.send(event);
                ItemReference.TimetableReference ref = new ItemReference.TimetableReference(fragment
                        .getNavArgs()
                        .raceId);
                DeepLinkShare.shareEvent(fragment.Y(), ref);
            }
            return;
            case 15:
            {
                VeldezoInput veldezoInput = (VeldezoInput) this.target;
                // isEnabled is used here as "password currently visible": when true the text is
                // masked and the view icon shown; when false the text becomes plain and the hide
                // icon shown.
                if (veldezoInput.isEnabled) {
                    TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    veldezoInput.binding.editText.setTransformationMethod(transformationMethod);
                    veldezoInput.setIcon(R.drawable.ic_view);
                } else {
                    TransformationMethod transformationMethod1 = HideReturnsTransformationMethod.getInstance();
                    veldezoInput.binding.editText.setTransformationMethod(transformationMethod1);
                    veldezoInput.setIcon(R.drawable.ic_hide);
                }
                // After the transformation changes, the cursor is placed after the last character;
                // for the text "abc" the selection moves to position 3.
                int text = veldezoInput.getText().length();
                veldezoInput.setSelection(text);
                // Flipping the flag last makes the next tap take the other branch, so taps
                // alternate between masked and plain text.
                veldezoInput.isEnabled ^= true;
            }
            return;
            case 16:
            {
                // A general-purpose entry: any Action can be wrapped, and the click just invokes
                // it.
                Action action = (Action) this.target;
                action.invoke();
            }
            return;
            case 17:
            {
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) this.target;
                materialImageFragment.getViewModel().onButtonClicked();
            }
            return;
            case 18:
            {
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) this.target;
                RegisterViewModel viewModel = materialLoginFragment.getViewModel();
                o_2 emptyParams = o_2.q;
                // Providers come from a static list on AnalyticsTracker; only the FIREBASE entry
                // logs anything, and every other provider is skipped by the default branch.
                List<Analytics.Provider> providers = AnalyticsTracker.providers;
                AnalyticsTracker analyticsTracker = viewModel.analyticsTracker;
                for (Analytics.Provider provider : providers) {
                    switch (provider) {
                        case FIREBASE:
                            Bundle bundle = ExtensionsKt.toBundle(emptyParams);
                            m1_2 measurement = analyticsTracker.firebaseAnalytics.a;
                            // The event carries an empty parameter bundle and a null second
                            // argument; only the event name identifies the forgot-password click.
                            FirebaseEventLogger.logEvent(measurement, null, "login_click_forgot_password", bundle, false);
                            break;
                        default:
                            break;
                    }
                }
                // After logging, mutableEmailValid is set to true on the view model; case 19
                // repeats this whole sequence for the other login fragment type.
                viewModel.mutableEmailValid.l(Boolean.TRUE);
            }
            return;
            case 19:
            {
                VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) this.target;
                RegisterViewModel viewModel = veldezoLoginFragment.getViewModel();
                o_2 emptyParams = o_2.q;
                List<Analytics.Provider> providers = AnalyticsTracker.providers;
                AnalyticsTracker analyticsTracker = viewModel.analyticsTracker;
                for (Analytics.Provider provider : providers) {
                    switch (provider) {
                        case FIREBASE:
                            Bundle bundle = ExtensionsKt.toBundle(emptyParams);
                            m1_2 measurement = analyticsTracker.firebaseAnalytics.a;
                            FirebaseEventLogger.logEvent(measurement, null, "login_click_forgot_password", bundle, false);
                            break;
                        default:
                            break;
                    }
                }
                viewModel.mutableEmailValid.l(Boolean.TRUE);
            }
            return;
            case 20:
            {
                // Cases 20, 22 and the default close the whole hosting activity instead of popping
                // one screen; getActivity returns null once the fragment is detached, so finish is
                // then skipped.
                Fragment fragment = (VeldezoChangePasswordFragment) this.target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            return;
            case 21:
            {
                MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) this.target;
                RegisterViewModel viewModel = (RegisterViewModel) fragment
                        .viewModel
                        .getValue();
                // The click triggers the reset request directly on the view model obtained through
                // the fragment's viewModel field.
                viewModel.resetPassword();
            }
            return;
            case 22:
            {
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this.target;
                Activity activity = materialRegisterFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            return;
            default:
            {
                // The default branch takes every index not listed above, so it expects a
                // VeldezoRegisterFragment as target; any other type fails on this cast.
                Fragment fragment = (VeldezoRegisterFragment) this.target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            return;
        }
    }
}
