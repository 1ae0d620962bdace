/*
 * Routes a click to one of many screen actions chosen by an integer id, so a single listener type
 * serves email validation, event detail, filters, onboarding, profile setup, ranking, QR and
 * settings screens. The constructor stores the id and the object the action works on. onClick
 * switches on the id, casts the stored object to the type that branch expects, and then navigates,
 * updates view model state, records an analytics event, or starts a coroutine in the view model's
 * scope. No state is kept between clicks beyond the two final fields. The id and target must be
 * paired correctly, because each branch casts without checking.
 */
package app.ui.clicks2;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EventViewHolder;

import onboarding.anonymousname.NavigateToProfileAction;
import onboarding.anonymousname.SendOnboardingPartFinishedContinuation;

import com.mylaps.eventapp.westminster.R;

import coroutines.Preconditions;

import app.imageloader.ActionGlobalZalleVik;

import emailvalidation.EmailValidationFragmentArgs;
import app.emailvalidation.ResendEmailContinuation;

import eventapp.ActiveEvent;

import eventfilter.ApplyEventFilterContinuation;

import app.ext.ExtensionsKt;

import filterui.CountryViewHolder;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;

import maps.CollectionUtils;

import app.ui.NavControllerExtensionsKt;

import profiletracking.ProfileTracker;

import qrtracking.CyviRexTracker;

import zalvezo.FilterItemData;
import zalvezo.ZalveZoFragmentArgs;
import zalvezo.StoreZalveZoCoroutine;

import rankingitems.ClickableViewHolder;

import app.event.cache.ItemReference;

import app.following.ProportionalSmoothScroller;

import app.support.DeepLinkShare;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;

import util.HashUtil;

import viewmodel.ThemeAttributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.ZalveZo;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment;
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel;
import nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.ValteBexFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;

// Click listener shared by many screens; id selects the action, target is the owning screen or holder.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: the values 1 to 28 each map to a specific screen or holder,
     * and any other value falls through to the settings appearance popup.
     */
    public final int id;
    /**
     * The fragment or view holder the chosen branch acts on. Its runtime type must match the
     * branch for id, or the cast in onClick throws ClassCastException at click time.
     */
    public final Object target;

    /**
     * Keeps both values as given with no validation, so a mismatched id and target pair only fails
     * when the view is clicked.
     */
    public ClickDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Reads only id and target; the clicked view v is used solely by the default branch, as the
     * anchor for the popup menu.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (id) {
            case 1: {
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this.target;
                // The address comes from the fragment's navigation arguments, and the resend
                // itself is handed to a coroutine launched in the view model's scope rather than
                // run inside the click.
                EmailValidationViewModel viewModel = (EmailValidationViewModel) emailValidationFragment.viewModel.getValue();
                String email = ((EmailValidationFragmentArgs) emailValidationFragment.args.getValue()).email;
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new ResendEmailContinuation(viewModel, email, null), 3);
                break;
            }
            case 2: {
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) eventDetailBottomSheetFragment.getViewModel().event.getValue();
                // Sharing is skipped while the view model has no event loaded; otherwise a deep
                // link built from the event id is shared through the hosting activity.
                if (event != null) {
                    DeepLinkShare.share(eventDetailBottomSheetFragment.requireActivity(), new ItemReference.EventReference(event.id));
                }
                break;
            }
            case 3: {
                ZalleVikFragment zalleVikFragment = (ZalleVikFragment) this.target;
                // Moves from this screen to the event filter destination using the navigation
                // action id and the fragment's nav controller.
                HashUtil.navigate(R.id.action_zalleVikFragment_to_eventFilterFragment, (NavController) zalleVikFragment.navController.getValue());
                break;
            }
            case 4: {
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                EventFilterViewModel viewModel = eventFilterBottomSheetFragment.getViewModel();
                // Applying the filter is handed to a coroutine in the view model's scope rather
                // than done directly in the click.
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new ApplyEventFilterContinuation(viewModel, null), 3);
                break;
            }
            case 5: {
                CountryViewHolder countryViewHolder = (CountryViewHolder) this.target;
                // The holder only forwards the click by publishing null through onCountrySelected;
                // what happens next is up to whoever observes that value.
                countryViewHolder.onCountrySelected.setValue(null);
                break;
            }
            case 6: {
                MireRiaFragment mireRiaFragment = (MireRiaFragment) this.target;
                // Uses navigateSafely with a generated action object carrying fixed arguments,
                // instead of navigating by a raw destination id as cases 3, 8 and 20 do.
                NavControllerExtensionsKt.navigateSafely((NavController) mireRiaFragment.navController.getValue(), new ActionGlobalZalleVik(null, -1L, false));
                break;
            }
            case 7: {
                EventViewHolder eventViewHolder = (EventViewHolder) this.target;
                // The holder's stored callback decides what the click means; the dispatcher only
                // invokes it.
                eventViewHolder.onClick.invoke();
                break;
            }
            case 8: {
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                HashUtil.navigate(R.id.action_explore_to_favoritesFragment, exploreFragment.getNavController());
                break;
            }
            case 9: {
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                // Back-style button that pops this screen through the nav controller, the same
                // action used by cases 12, 13, 14, 23 and 24.
                notificationsFragment.getNavController().navigateUp();
                break;
            }
            case 10: {
                OnboardingAnonymousNameFragment onboardingAnonymousNameFragment = (OnboardingAnonymousNameFragment) this.target;
                OnboardingAnonymousNameViewModel viewModel = onboardingAnonymousNameFragment.getViewModel();
                // The navigation step is packaged as an action bound to the fragment and given to
                // the coroutine together with the view model, so moving on to the profile is left
                // to that coroutine rather than done here.
                NavigateToProfileAction navigateToProfileAction = new NavigateToProfileAction(onboardingAnonymousNameFragment);
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new SendOnboardingPartFinishedContinuation(viewModel, navigateToProfileAction, null), 3);
                break;
            }
            case 11: {
                OnboardingRoleFragment onboardingRoleFragment = (OnboardingRoleFragment) this.target;
                // Fixed choice: this button always selects the volunteer role, through the view
                // model's selectRole method.
                onboardingRoleFragment.getViewModel().selectRole(ProfileRole.VOLUNTEER);
                break;
            }
            case 12: {
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                findParticipantsFragment.getNavController().navigateUp();
                break;
            }
            case 13: {
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                ((NavController) searchParticipantsFragment.navController.getValue()).navigateUp();
                break;
            }
            case 14: {
                ValteBexFragment valteBexFragment = (ValteBexFragment) this.target;
                ((NavController) valteBexFragment.navController.getValue()).navigateUp();
                break;
            }
            case 15: {
                AnonymousProfileFragment anonymousProfileFragment = (AnonymousProfileFragment) this.target;
                ProfileViewModel viewModel = (ProfileViewModel) anonymousProfileFragment.viewModel.getValue();
                // Analytics is recorded first, with a fixed event name and default parameters, and
                // only then is createAccountEvent triggered so the screen's observer can react.
                ProfileTracker tracker = viewModel.tracker;
                TrackedEvent trackedEvent = new TrackedEvent("profile_click_create_account", new EventParams.Default(null, 3));
                tracker.analytics.track(trackedEvent);
                ExtensionsKt.trigger(viewModel.createAccountEvent);
                break;
            }
            case 16: {
                CyviRexBottomSheetFragment cyviRexBottomSheetFragment = (CyviRexBottomSheetFragment) this.target;
                // Both the profile and its participant must be present; if either is null the
                // click does nothing, and no tracking event is sent.
                Profile profile = (Profile) ((MainViewModel) cyviRexBottomSheetFragment.mainViewModel.getValue()).profile.getValue();
                if (profile != null) {
                    Participant participant = profile.participant;
                    if (participant != null) {
                        CyviRexTracker tracker = cyviRexBottomSheetFragment.getViewModel().tracker;
                        long participantId;
                        // The participant id is captured once, by the assignment inside the
                        // constructor call, and reused for both the analytics parameters and the
                        // shared deep link reference.
                        TrackedEvent trackedEvent = new TrackedEvent("show_qr_click_share_profile", new EventParams.ParticipantParams(participantId = participant.id));
                        tracker.analytics.track(trackedEvent);
                        ItemReference.ParticipantReference participantReference = new ItemReference.ParticipantReference(participantId);
                        DeepLinkShare.share(cyviRexBottomSheetFragment.requireActivity(), participantReference);
                    }
                }
                break;
            }
            case 17: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                ProfileSetupImageViewModel viewModel = profileSetupImageFragment.getViewModel();
                // With no image selected yet the picker opens; with an image already chosen the
                // options open instead. For example, a first tap while selectedImage is null sets
                // openImagePicker to true and leaves openImageOptions untouched.
                if (viewModel.selectedImage.getValue() == null) {
                    viewModel.openImagePicker.setValue(Boolean.TRUE);
                } else {
                    viewModel.openImageOptions.setValue(Boolean.TRUE);
                }
                break;
            }
            case 18: {
                // Advances the setup flow, passing whether this screen is in editing mode; case 21
                // does the same for the start number step.
                ProfileSetupLiveTrackingFragment profileSetupLiveTrackingFragment = (ProfileSetupLiveTrackingFragment) this.target;
                ((ProfileSetupViewModel) profileSetupLiveTrackingFragment.setupViewModel.getValue()).continueSetup((Boolean) profileSetupLiveTrackingFragment.isEditing.getValue());
                break;
            }
            case 19: {
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) this.target;
                ProfileSetupRoleViewModel viewModel = profileSetupRoleFragment.getViewModel();
                ProfileRole role = ProfileRole.SUPPORTER;
                // Writes SUPPORTER straight into the role value, instead of going through a select
                // method as case 11 does.
                viewModel.role.setValue(role);
                break;
            }
            case 20: {
                ProfileSetupShareProfileFragment profileSetupShareProfileFragment = (ProfileSetupShareProfileFragment) this.target;
                // Leaves the profile setup flow through the close action once the share step is
                // reached.
                HashUtil.navigate(R.id.action_close_profile_setup, (NavController) profileSetupShareProfileFragment.navController.getValue());
                break;
            }
            case 21: {
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                ((ProfileSetupViewModel) profileSetupStartNumberFragment.setupViewModel.getValue()).continueSetup((Boolean) profileSetupStartNumberFragment.isEditing.getValue());
                break;
            }
            case 22: {
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                // A tap after a successful save closes the sheet; before that, the tap clears
                // focus from the start number field and asks the view model to save.
                // Intrinsics.areEqual treats a null isSaved as not saved, so a null value also
                // takes the save path.
                if (Intrinsics.areEqual(profileStartNumberBottomSheetFragment.getViewModel().isSaved.getValue(), Boolean.TRUE)) {
                    ((NavController) profileStartNumberBottomSheetFragment.navController.getValue()).navigateUp();
                } else {
                    ((AppCompatEditText) profileStartNumberBottomSheetFragment.getBinding().startNumberInput.editText).clearFocus();
                    profileStartNumberBottomSheetFragment.getViewModel().saveStartNumber();
                }
                break;
            }
            case 23: {
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.target;
                ((NavController) scanQrFragment.navController.getValue()).navigateUp();
                break;
            }
            case 24: {
                IxlaViaDialogFragment ixlaViaDialogFragment = (IxlaViaDialogFragment) this.target;
                ixlaViaDialogFragment.getNavController().navigateUp();
                break;
            }
            case 25: {
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                ProportionalSmoothScroller smoothScroller = new ProportionalSmoothScroller(searchRankingFragment.requireContext());
                // Target position 0 scrolls the ranking results back to the first item, at a pace
                // set by the proportional scroller.
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = searchRankingFragment.getBinding().recyclerView.getLayoutManager();
                // With no layout manager attached there is nothing to scroll, so the click is
                // ignored.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                }
                break;
            }
            case 26: {
                ZalveZoFragment zalveZoFragment = (ZalveZoFragment) this.target;
                ZalveZoViewModel viewModel = zalveZoFragment.getViewModel();
                // The stored filter set is keyed by the race id from the navigation arguments and
                // by the currently active event id.
                long raceId = ((ZalveZoFragmentArgs) zalveZoFragment.args.getValue()).raceId;
                long eventId = ActiveEvent.getEventId();
                List items = (List) zalveZoFragment.getViewModel().filterItems.getValue();
                Map filters;
                // A null item list yields an empty map, so the stored value always carries a
                // filters map, even when nothing has been chosen.
                if (items != null) {
                    Iterable iterable = (Iterable) items;
                    ArrayList selectedItems = new ArrayList<>();
                    // keep only the items that have a selected value
                    for (Object element : iterable) {
                        Object current;
                        Object candidate = current = element;
                        if ((((FilterItemData) current).selectedValue != null ? 1 : 0) != 0) {
                            selectedItems.add(candidate);
                        }
                    }
                    int capacity = CollectionUtils.mapCapacity(kotlin.collections.h_2.P(selectedItems));
                    // Any computed capacity below 16 is raised to 16, so the map never starts
                    // smaller than that.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    // A LinkedHashMap keeps the filters in the same order as the items list.
                    filters = new LinkedHashMap<>(initialCapacity);
                    // Worked example: item A with selected value x and item B with none leave only
                    // A, giving filters {A's filter key: x}. Two items that share a filter key
                    // keep the later value, since put overwrites the earlier one.
                    for (FilterItemData item : (ArrayList<FilterItemData>) selectedItems) {
                        String key = item.filter.key;
                        String selectedValue = item.selectedValue;
                        // Cannot fail here, because the first loop kept only items whose selected
                        // value is non-null.
                        Intrinsics.checkNotNull(selectedValue);
                        filters.put(key, selectedValue);
                    }
                } else {
                    filters = EmptyMap.INSTANCE;
                }
                // The third argument is always the fixed string default, so every save from this
                // screen uses that same name for the given race and event.
                ZalveZo zalveZo = new ZalveZo(raceId, eventId, "default", filters);
                // Storing runs in the view model's scope, and navigateUp is called as soon as the
                // launch call returns, without waiting for the store to finish.
                Preconditions.launch(ThemeAttributes.viewModelScope(viewModel), null, new StoreZalveZoCoroutine(viewModel, zalveZo, null), 3);
                ((NavController) zalveZoFragment.navController.getValue()).navigateUp();
                break;
            }
            case 27: {
                ClickableViewHolder clickableViewHolder = (ClickableViewHolder) this.target;
                // As in case 7, the holder's own callback handles the click.
                clickableViewHolder.onClick.invoke();
                break;
            }
            case 28: {
                SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment = (SelfieCreateProfileBottomSheetFragment) this.target;
                // Leaves the selfie bottom sheet for the profile destination through its
                // navigation action.
                HashUtil.navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile, (NavController) selfieCreateProfileBottomSheetFragment.navController.getValue());
                break;
            }
            default: {
                // The default branch covers every id outside 1 to 28, so any unexpected id reaches
                // this cast.
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.target;
                // The clicked view anchors the popup, so the menu opens next to the pressed
                // control.
                PopupMenu popupMenu = new PopupMenu(settingsAppearanceFragment.requireContext(), v);
                AppAppearance[] appearances = settingsAppearanceFragment.appearances;
                int order = 0;
                // one menu item per appearance, its index used as item id and order
                for (AppAppearance appearance : appearances) {
                    Menu menu = popupMenu.getMenu();
                    Context context = settingsAppearanceFragment.requireContext();
                    // Each title is resolved from the appearance's string resource and then styled
                    // with the fragment's context. With three appearances, the items get ids and
                    // orders 0, 1 and 2, in array order.
                    String title = settingsAppearanceFragment.getString(appearance.getNameRes());
                    menu.add(0, order, order, ExtensionsKt.toStyledText(context, title));
                    order++;
                }
                // The click listener is built with the fragment and set before show, so a choice
                // made from the visible menu is delivered to it.
                popupMenu.setOnMenuItemClickListener(new androidx.camera.camera2.internal.j_2(21, settingsAppearanceFragment));
                popupMenu.show();
                break;
            }
        }
    }
}
