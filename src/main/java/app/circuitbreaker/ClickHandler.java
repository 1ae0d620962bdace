/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind chosen at
 * construction picks a branch of the switch in onClick, and target is cast to the single type that
 * branch expects. Most branches either navigate, by going up or moving to a destination, or hand
 * work to a view model, by posting a value or launching a coroutine in the view model's scope. A
 * few branches read the current state of views or observable values at click time and act on it,
 * such as a pager position, switch states, a nullable event or a selected URI. The instance keeps
 * no state of its own between clicks apart from the two final fields.
 */
package app.circuitbreaker;

import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.ext.ExtensionsKt;
import app.following.AlertDialogBuilder;
import app.following.ProportionalSmoothScroller;
import app.imageloader.ActionGlobalParticipantDetailBottomSheet;
import app.participant_detail.tasks.OnThisIsMeClickedContinuation;
import app.profile.setup.DialogClickListener;
import app.profile.setup.NotificationsSubmitAction;
import app.profile.setup.PrivacySetPublicCoroutine;
import app.profile.setup.PrivacyShowNextPageRef;
import app.profile.setup.SendNotificationSettingsCoroutine;
import app.savedevents.ActionSavedEventsToFilterMapArgs;
import app.settings.editprofile.UpdateCountryCoroutine;
import app.ui.FragmentExtensionsKt;
import app.ui.NavControllerExtensionsKt;
import app.ui.binding.SettingsSwitchBinding;
import app.viewholder.NotificationsEmptyViewHolder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.westminster.R;

import common.Preconditions;

import eventapp.ActiveEvent;

import explore.SenderHolder;

import kotlin.reflect.KProperty;

import navigation.NavArgs2;

import newsletter.SignUpClickedCoroutine;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.followers.FollowersFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.ValteBexFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;

import ixlavia.IxlaViaDialogFragmentArgs;

import theme.ThemeAttributes;

import util.HashUtil;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 28 each have their own case, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to exactly one type, so a kind paired with a target of another type
     * compiles and constructs fine but throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a mismatch between kind and target only shows up
     * when onClick runs.
     */
    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Starts at 1 and is changed only in case 28, where 0 means no save result is present yet.
        int valid = 1;
        Object target = this.target;
        switch (kind) {
            case 0:
                CircuitBreakerDialogFragment circuitBreakerFragment = (CircuitBreakerDialogFragment) target;
                KProperty<Object>[] circuitBreakerProps = CircuitBreakerDialogFragment.propertyDelegates;
                // Hands the main view model's favouriteState to ExtensionsKt.postTrue; this branch
                // has no other effect.
                ExtensionsKt.postTrue(((MainViewModel) circuitBreakerFragment.mainViewModel.getValue()).favouriteState);
                return;
            case 1:
                EventDetailBottomSheetFragment eventDetailFragment = (EventDetailBottomSheetFragment) target;
                KProperty<Object>[] eventDetailProps = EventDetailBottomSheetFragment.bindingProperties;
                // Reads the current value of the view model's event holder; until it has a value
                // the click does nothing at all.
                Event event = (Event) eventDetailFragment.getViewModel().event.d();
                if (event != null) {
                    ((MainViewModel) eventDetailFragment.mainViewModel.getValue()).onFavouriteClicked(eventDetailFragment.a0(), event);
                    return;
                }
                return;
            case 2:
                MireRiaFragment mireRiaFragment = (MireRiaFragment) target;
                KProperty<Object>[] mireRiaProps = MireRiaFragment.bindingProperties;
                // The URL comes from a string resource rather than being built in code.
                FragmentExtensionsKt.openUrl(mireRiaFragment, mireRiaFragment.t(R.string.events_overview_more_url));
                return;
            case 3:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                KProperty<Object>[] searchEventsProps = SearchEventsFragment.delegates;
                ((NavArgs2) searchEventsFragment.navigationHelper.getValue()).navigateUp();
                IBinder windowToken = searchEventsFragment.getBinding().back.getWindowToken();
                FragmentExtensionsKt.hideKeyboard(searchEventsFragment, windowToken);
                return;
            case 4:
                ExploreFragment exploreFragment = (ExploreFragment) target;
                KProperty<Object>[] exploreProps = ExploreFragment.bindingProperties;
                SenderHolder senderHolder = exploreFragment.getViewModel().senderHolder;
                // The analytics event goes out through the view model's sender before navigation
                // is requested.
                senderHolder.sender.send(new TrackedEvent("explore_click_notifications", new EventParams.DefaultEvent(null, 3)));
                HashUtil.navigate(R.id.action_explore_to_notificationsFragment, exploreFragment.getNavController());
                return;
            case 5:
                FollowersFragment followersFragment = (FollowersFragment) target;
                KProperty<Object>[] followersProps = FollowersFragment.delegates;
                ((NavArgs2) followersFragment.navigator.getValue()).navigateUp();
                return;
            case 6:
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) target;
                KProperty<Object>[] imageOverlayProps = ImageOverlayFragment.bindingProperties;
                ((NavArgs2) imageOverlayFragment.dependency.getValue()).navigateUp();
                return;
            case 7:
                NewsletterBottomSheetFragment newsletterFragment = (NewsletterBottomSheetFragment) target;
                KProperty<Object>[] newsletterProps = NewsletterBottomSheetFragment.bindingProperties;
                NewsletterViewModel viewModel = (NewsletterViewModel) newsletterFragment.viewModel.getValue();
                // Launches SignUpClickedCoroutine with Preconditions.launch(scope, null, block,
                // 3), using the scope taken from the view model; cases 9, 16, 17 and 28 follow the
                // same pattern, so the work is tied to the view model's scope rather than to this
                // click.
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new SignUpClickedCoroutine(viewModel, null), 3);
                return;
            case 8:
                NotificationsEmptyViewHolder emptyViewHolder = (NotificationsEmptyViewHolder) target;
                int noPosition = NotificationsEmptyViewHolder.NO_POSITION;
                // Delegates entirely to the view holder's onRetry callback.
                emptyViewHolder.onRetry.invoke();
                return;
            case 9:
                ParticipantDetailBottomSheetFragment participantDetailFragment = (ParticipantDetailBottomSheetFragment) target;
                KProperty<Object>[] participantDetailProps = ParticipantDetailBottomSheetFragment.bindingProperties;
                ParticipantDetailViewModel participantViewModel = participantDetailFragment.getParticipantViewModel();
                Preconditions.launch(ThemeAttributes.viewModelScope(participantViewModel), null, new OnThisIsMeClickedContinuation(participantViewModel, null), 3);
                return;
            case 10:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) target;
                KProperty<Object>[] findParticipantsProps = FindParticipantsFragment.delegatedProperties;
                HashUtil.navigate(R.id.action_findParticipantsFragment_to_searchParticipantsFragment, findParticipantsFragment.getHelper());
                return;
            case 11:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) target;
                KProperty<Object>[] searchParticipantsProps = SearchParticipantsFragment.bindingProperties;
                // Smooth-scrolls the list back to its first item, position 0, with a scroller
                // built from a0().
                ProportionalSmoothScroller proportionalSmoothScroller = new ProportionalSmoothScroller(searchParticipantsFragment.a0());
                proportionalSmoothScroller.targetPosition = 0;
                RecyclerView.LayoutManager layoutManager = searchParticipantsFragment.getBinding().recyclerView.getLayoutManager();
                // A RecyclerView with no layout manager attached cannot scroll, so the branch
                // returns without starting the scroller.
                if (layoutManager == null) {
                    return;
                }
                layoutManager.startSmoothScroll(proportionalSmoothScroller);
                return;
            case 12:
                ValteBexFragment valteBexFragment = (ValteBexFragment) target;
                KProperty<Object>[] valteBexProps = ValteBexFragment.bindingProperties;
                // Navigation goes through the NavArgs2 held in scanLauncher rather than through a
                // NavController.
                HashUtil.navigate(R.id.action_valteBexFragment_to_scanQrFragment, (NavArgs2) valteBexFragment.scanLauncher.getValue());
                return;
            case 13:
                AnonymousProfileFragment anonymousProfileFragment = (AnonymousProfileFragment) target;
                KProperty<Object>[] anonymousProfileProps = AnonymousProfileFragment.propertyRefs;
                ((ProfileViewModel) anonymousProfileFragment.viewModel.getValue()).trackSettingsClick();
                return;
            case 14:
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) target;
                KProperty<Object>[] profileSetupProps = ProfileSetupFragment.delegates;
                // Steps the setup back one page, for example current page 2 becomes step 1; on
                // page 0 nothing happens, so the step never goes below 0.
                int currentItem = profileSetupFragment.getBinding().viewPager.getCurrentItem();
                if (currentItem != 0) {
                    profileSetupFragment.getViewModel().setStep(currentItem - 1);
                    return;
                }
                return;
            case 15:
                ProfileSetupImageFragment imageFragment = (ProfileSetupImageFragment) target;
                ProfileSetupImageFragment.Companion imageCompanion = ProfileSetupImageFragment.Companion;
                ProfileSetupImageViewModel imageViewModel = imageFragment.getViewModel();
                // With no avatar URI chosen, the click sets isEnabledSource to true; once a URI
                // exists it sets isUploadingSource to true instead, and the two are never both set
                // by one click.
                if (imageViewModel.avatarUriInput.d() == null) {
                    imageViewModel.isEnabledSource.l(Boolean.TRUE);
                    return;
                } else {
                    imageViewModel.isUploadingSource.l(Boolean.TRUE);
                    return;
                }
            case 16:
                ProfileSetupNotificationsFragment notificationsFragment = (ProfileSetupNotificationsFragment) target;
                ProfileSetupNotificationsFragment.Companion notificationsCompanion = ProfileSetupNotificationsFragment.Companion;
                ProfileSetupViewModel setupViewModel = (ProfileSetupViewModel) notificationsFragment.setupViewModel.getValue();
                // Both switch states are read at the moment of the click and passed by value, so
                // later toggles do not change the values this launch submits.
                boolean isChecked = ((SwitchMaterial) ((SettingsSwitchBinding) notificationsFragment.getBinding().switches.firstSwitch).icon).isChecked();
                boolean isSecondChecked = ((SwitchMaterial) ((SettingsSwitchBinding) notificationsFragment.getBinding().switches.secondSwitch).icon).isChecked();
                // Wraps the fragment so the coroutine can call back into it once the settings are
                // sent.
                NotificationsSubmitAction notificationsSubmitAction = new NotificationsSubmitAction(notificationsFragment);
                Preconditions.launch(ThemeAttributes.viewModelScope(setupViewModel), null, new SendNotificationSettingsCoroutine(setupViewModel, isChecked, isSecondChecked, notificationsSubmitAction, null), 3);
                return;
            case 17:
                ProfileSetupPrivacyFragment privacyFragment = (ProfileSetupPrivacyFragment) target;
                ProfileSetupPrivacyFragment.Companion privacyCompanion = ProfileSetupPrivacyFragment.Companion;
                ProfileSetupPrivacyViewModel privacyViewModel = (ProfileSetupPrivacyViewModel) privacyFragment.viewModel.getValue();
                // The fragment is wrapped in PrivacyShowNextPageRef and handed to the coroutine
                // along with the view model.
                Preconditions.launch(ThemeAttributes.viewModelScope(privacyViewModel), null, new PrivacySetPublicCoroutine(privacyViewModel, new PrivacyShowNextPageRef(privacyFragment), null), 3);
                return;
            case 18:
                ProfileSetupRoleFragment roleFragment = (ProfileSetupRoleFragment) target;
                ProfileSetupRoleFragment.Companion roleCompanion = ProfileSetupRoleFragment.Companion;
                ProfileSetupRoleViewModel roleViewModel = roleFragment.getViewModel();
                // Always writes VOLUNTEER, whatever role was held before.
                roleViewModel.mutableRole.l(ProfileRole.VOLUNTEER);
                return;
            case 19:
                ProfileStartNumberBottomSheetFragment startNumberFragment = (ProfileStartNumberBottomSheetFragment) target;
                KProperty<Object>[] startNumberProps = ProfileStartNumberBottomSheetFragment.delegatedProperties;
                // Builds a yes/no confirmation dialog with the icon tinted in the active event's
                // primary color.
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(startNumberFragment.a0());
                alertDialog.setIcon(R.drawable.ic_link_broken, ActiveEvent.getPrimaryColor());
                alertDialog.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                alertDialog.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                // Only the positive button gets a listener, DialogClickListener(1, fragment); the
                // negative button is given just its label.
                alertDialog.setPositiveButton(R.string.general_yes, new DialogClickListener(1, startNumberFragment));
                alertDialog.setNegativeButton(R.string.general_no);
                alertDialog.show();
                return;
            case 20:
                IxlaViaDialogFragment ixlaViaFragment = (IxlaViaDialogFragment) target;
                KProperty<Object>[] ixlaViaProps = IxlaViaDialogFragment.bindingProperties;
                // Leaves this dialog first, then opens the participant detail sheet for the
                // participantId read from this dialog's navigation arguments.
                ixlaViaFragment.getHelper().navigateUp();
                NavControllerExtensionsKt.navigateSafely(ixlaViaFragment.getHelper(), new ActionGlobalParticipantDetailBottomSheet(((IxlaViaDialogFragmentArgs) ixlaViaFragment.args.getValue()).participantId));
                return;
            case 21:
                RankingInfoBottomSheetFragment rankingInfoFragment = (RankingInfoBottomSheetFragment) target;
                KProperty<Object>[] rankingInfoProps = RankingInfoBottomSheetFragment.delegatedProperties;
                // The whole click is delegated to h0() on the fragment.
                rankingInfoFragment.h0();
                return;
            case 22:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) target;
                KProperty<Object>[] searchRankingProps = SearchRankingFragment.delegatedProperties;
                IBinder rankingWindowToken = searchRankingFragment.getBinding().back.getWindowToken();
                FragmentExtensionsKt.hideKeyboard(searchRankingFragment, rankingWindowToken);
                ((NavArgs2) searchRankingFragment.userStore.getValue()).navigateUp();
                return;
            case 23:
                ZalveZoFragment zalveZoFragment = (ZalveZoFragment) target;
                KProperty<Object>[] zalveZoProps = ZalveZoFragment.delegates;
                ((NavArgs2) zalveZoFragment.eventLogger.getValue()).navigateUp();
                return;
            case 24:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) target;
                KProperty<Object>[] savedEventsProps = SavedEventsFragment.bindingProperties;
                // Navigates to the filter map with fixed arguments: null, -1L and false.
                NavControllerExtensionsKt.navigateSafely((NavArgs2) savedEventsFragment.navArgs.getValue(), new ActionSavedEventsToFilterMapArgs(null, -1L, false));
                return;
            case 25:
                SelfieFragment selfieFragment = (SelfieFragment) target;
                KProperty<Object>[] selfieProps = SelfieFragment.delegates;
                i0_2<Boolean> isImageBeingPrepared = selfieFragment.getSelfieViewModel().isImageBeingPrepared;
                Boolean current = isImageBeingPrepared.d();
                // Flips the flag, treating a missing value as false: null gives true, true gives
                // false, false gives true.
                isImageBeingPrepared.l(Boolean.valueOf(!(current == null ? false : current.booleanValue())));
                return;
            case 26:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                KProperty<Object>[] settingsProps = SettingsFragment.delegatedProperties;
                // Goes back through the NavArgs2 returned by getDependency().
                settingsFragment.getDependency().navigateUp();
                return;
            case 27:
                SettingsEditProfileFragment editProfileFragment = (SettingsEditProfileFragment) target;
                KProperty<Object>[] editProfileProps = SettingsEditProfileFragment.bindingProperties;
                // Goes back through the NavArgs2 returned by getNavArgs().
                editProfileFragment.getNavArgs().navigateUp();
                return;
            case 28:
                SettingsEditProfileCountryFragment countryFragment = (SettingsEditProfileCountryFragment) target;
                KProperty<Object>[] countryProps = SettingsEditProfileCountryFragment.bindingProperties;
                SettingsEditProfileViewModel editProfileViewModel = countryFragment.getEditProfileViewModel();
                // Validation depends only on whether saveResultState currently holds a value.
                if (editProfileViewModel.saveResultState.d() == null) {
                    valid = 0;
                }
                // For example, with no value present, valid is 0, the error holder receives the
                // settings_edit_profile_country_required string resource and nothing is launched;
                // with a value present, the error is cleared to null first and
                // UpdateCountryCoroutine is then launched.
                if (valid == 0) {
                    editProfileViewModel.mutableGenderError.l(Integer.valueOf((int) R.string.settings_edit_profile_country_required));
                } else {
                    editProfileViewModel.mutableGenderError.l(null);
                }
                if (valid != 0) {
                    Preconditions.launch(ThemeAttributes.viewModelScope(editProfileViewModel), null, new UpdateCountryCoroutine(editProfileViewModel, null), 3);
                    return;
                }
                return;
            default:
                // Reached by any kind outside 0 to 28, so such a kind must be paired with a
                // SettingsEditProfileDateOfBirthFragment target.
                SettingsEditProfileDateOfBirthFragment dateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) target;
                KProperty<Object>[] dateOfBirthProps = SettingsEditProfileDateOfBirthFragment.bindingProperties;
                ((NavArgs2) dateOfBirthFragment.eventLogger.getValue()).navigateUp();
                return;
        }
    }
}
