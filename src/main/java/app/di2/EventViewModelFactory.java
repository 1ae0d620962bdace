/*
 * Builds the app's feature view models by class name: the constructor creates one
 * SwitchingProvider per view model with a fixed integer id, getViewModelProviders maps each fully
 * qualified class name to its provider, and SwitchingProvider.get switches on that id to construct
 * the view model. Dependencies come from the EventAppComponent, whose repository providers are
 * read at each get call, and from the factory's SavedStateHandle, which every handle-taking view
 * model of one factory receives. Analytics wrappers and use cases are created inside get, so each
 * view model gets its own instances of those. The constructor must run before the map is built,
 * since the map reads the provider fields it fills.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ranking.AnalyticsTracker;

import app.article.ContentSource;
import app.contact.ContactSenderHolder;
import markers.MarkerState;
import app.TimelineTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel;
import nu.veldezo.event_core.feature.contact.ContactViewModel;
import nu.veldezo.event_core.feature.country_list.CountryListViewModel;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_overview.MireRiaViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.followers.FollowersViewModel;
import nu.veldezo.event_core.feature.following.FollowingViewModel;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel;
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel;
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel;
import nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.ValteBexViewModel;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.CyviRexViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.program.ProgramViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrViewModel;
import nu.veldezo.event_core.feature.race_finish.IxlaViaViewModel;
import nu.veldezo.event_core.feature.race_list.RaceListViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.sponsor.SponsorViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexViewModel;

import app.gps.usecase.CheckSelectedEventUseCase;
import app.gps.usecase.ClearCacheUseCase;
import app.gps.usecase.DisableGpsUseCase;
import app.gps.usecase.EnableGpsUseCase;
import app.gps.usecase.FinishGpsLiveTrackingSessionUseCase;
import app.gps.usecase.PauseGpsLiveTrackingSessionUseCase;
import app.gps.usecase.ResumeGpsLiveTrackingSessionUseCase;

import app.main.actions.AnalyticsSender;

import app.notifications.NotificationSenderHolder;

import app.participants.ParticipantSenderHolder;

import app.mireria.OverviewSenderHolder;

import events.EventSenderHolder;

import ixlavia.IxlaViaSenderHolder;

import zalvezo.FilterSenderData;

import settings.SettingsAnalytics;

import shortcut.ShortcutSenderHolder;
import shortcut.ShortcutTrackerHolder;

import sponsor.ui.SponsorTracker;

import javax.inject.Provider;

/**
 * One instance ties one component and one SavedStateHandle to every provider it creates, and
 * supplies the provider map that BaseViewModelFactory asks for.
 */
public final class EventViewModelFactory extends BaseViewModelFactory {
    /**
     * Source of every repository, Moshi and configBridge provider the switch reads;
     * SwitchingProvider also reaches it through factory.appComponent, which for providers built
     * here is this same object.
     */
    public final EventAppComponent appComponent;

    /**
     * Each field holds the provider whose id, assigned in the constructor, selects the matching
     * case in SwitchingProvider.get; the fields are raw-typed, so the compiler does not check that
     * a provider's result matches the view model it is registered under.
     */
    public SwitchingProvider articleViewModelProvider;
    public SwitchingProvider circuitBreakerDialogViewModelProvider;
    public SwitchingProvider contactViewModelProvider;
    public SwitchingProvider countryListViewModelProvider;
    public SwitchingProvider emailValidationViewModelProvider;
    public SwitchingProvider eventDetailViewModelProvider;
    /**
     * EventFilterViewModel (id 6) and ZalleVikViewModel (id 7) are separate providers even though
     * both classes live under events_filter_map.
     */
    public SwitchingProvider eventFilterViewModelProvider;
    public SwitchingProvider zalleVikViewModelProvider;
    public SwitchingProvider eventsListViewModelProvider;
    public SwitchingProvider mireRiaViewModelProvider;
    public SwitchingProvider exploreViewModelProvider;
    public SwitchingProvider findParticipantsViewModelProvider;
    public SwitchingProvider valteBexViewModelProvider;
    public SwitchingProvider followersViewModelProvider;
    public SwitchingProvider followingViewModelProvider;
    /**
     * GpsTrackingViewModel (id 15) and TrackingViewModel (id 58) come from different providers and
     * cases and share no instance.
     */
    public SwitchingProvider gpsTrackingViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    public SwitchingProvider newsletterViewModelProvider;
    public SwitchingProvider notificationsViewModelProvider;
    public SwitchingProvider onboardingAnonymousNameViewModelProvider;
    public SwitchingProvider onboardingCreateProfileViewModelProvider;
    public SwitchingProvider onboardingRoleViewModelProvider;
    public SwitchingProvider participantDetailViewModelProvider;
    /**
     * CyviRexViewModel (id 23, profile.qr) and ScanQrViewModel (id 40, qr) are distinct classes
     * with distinct keys despite both handling QR.
     */
    public SwitchingProvider cyviRexViewModelProvider;
    public SwitchingProvider profileSetupGpsViewModelProvider;
    public SwitchingProvider profileSetupImageViewModelProvider;
    public SwitchingProvider profileSetupNotificationsViewModelProvider;
    public SwitchingProvider profileSetupPrivacyViewModelProvider;
    public SwitchingProvider profileSetupRoleViewModelProvider;
    public SwitchingProvider profileSetupShareProfileViewModelProvider;
    public SwitchingProvider profileSetupViewModelProvider;
    public SwitchingProvider profileStartNumberViewModelProvider;
    public SwitchingProvider profileViewModelProvider;
    public SwitchingProvider programViewModelProvider;
    public SwitchingProvider jalnoRexViewModelProvider;
    public SwitchingProvider ixlaViaViewModelProvider;
    public SwitchingProvider raceListViewModelProvider;
    public SwitchingProvider zalveZoViewModelProvider;
    public SwitchingProvider rankingViewModelProvider;
    public SwitchingProvider savedEventsViewModelProvider;
    public SwitchingProvider scanQrViewModelProvider;
    public SwitchingProvider searchEventsViewModelProvider;
    public SwitchingProvider searchParticipantsViewModelProvider;
    public SwitchingProvider searchRankingViewModelProvider;
    public SwitchingProvider selfieActionViewModelProvider;
    public SwitchingProvider selfieViewModelProvider;
    public SwitchingProvider settingsAppearanceViewModelProvider;
    public SwitchingProvider settingsEditProfileViewModelProvider;
    public SwitchingProvider settingsFeaturesViewModelProvider;
    public SwitchingProvider settingsPinCodeViewModelProvider;
    public SwitchingProvider settingsUnitsViewModelProvider;
    public SwitchingProvider settingsViewModelProvider;
    public SwitchingProvider shareResultViewModelProvider;
    public SwitchingProvider shortcutListViewModelProvider;
    public SwitchingProvider shortcutViewModelProvider;
    public SwitchingProvider sponsorViewModelProvider;
    public SwitchingProvider timelineViewModelProvider;
    public SwitchingProvider timetableViewModelProvider;
    public SwitchingProvider trackingViewModelProvider;
    /**
     * Handed to the view models of cases 0, 7, 19, 22, 24, 25, 27, 29, 34, 54, 56 and 58; one
     * factory holds one handle, so every such view model created through it receives that same
     * handle.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Assigns ids 0 to 58 in the same order as the switch cases; adding a view model means a new
     * field, a new id here, a new case in get and a new key in getViewModelProviders, and all four
     * must agree.
     */
    public EventViewModelFactory(final EventAppComponent appComponent, final ActivityRetainedComponent activityRetainedComponent, final SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        // Providers read factory.savedStateHandle only when get runs, so the handle must be set
        // before any provider is asked for a view model, which assigning it here guarantees.
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this factory so get can reach savedStateHandle later; ids must be
        // unique, since two providers with one id would build the same view model.
        articleViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        circuitBreakerDialogViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
        contactViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
        countryListViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        emailValidationViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
        eventDetailViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
        eventFilterViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        zalleVikViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
        eventsListViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
        mireRiaViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
        exploreViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
        findParticipantsViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
        valteBexViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
        followersViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
        followingViewModelProvider = new SwitchingProvider<>(appComponent, this, 14);
        gpsTrackingViewModelProvider = new SwitchingProvider<>(appComponent, this, 15);
        // Example: id 16 selects case 16 in get, which builds MainViewModel from seven
        // repositories and three helper objects.
        mainViewModelProvider = new SwitchingProvider<>(appComponent, this, 16);
        newsletterViewModelProvider = new SwitchingProvider<>(appComponent, this, 17);
        notificationsViewModelProvider = new SwitchingProvider<>(appComponent, this, 18);
        onboardingAnonymousNameViewModelProvider = new SwitchingProvider<>(appComponent, this, 19);
        onboardingCreateProfileViewModelProvider = new SwitchingProvider<>(appComponent, this, 20);
        onboardingRoleViewModelProvider = new SwitchingProvider<>(appComponent, this, 21);
        participantDetailViewModelProvider = new SwitchingProvider<>(appComponent, this, 22);
        cyviRexViewModelProvider = new SwitchingProvider<>(appComponent, this, 23);
        profileSetupGpsViewModelProvider = new SwitchingProvider<>(appComponent, this, 24);
        profileSetupImageViewModelProvider = new SwitchingProvider<>(appComponent, this, 25);
        profileSetupNotificationsViewModelProvider = new SwitchingProvider<>(appComponent, this, 26);
        profileSetupPrivacyViewModelProvider = new SwitchingProvider<>(appComponent, this, 27);
        profileSetupRoleViewModelProvider = new SwitchingProvider<>(appComponent, this, 28);
        profileSetupShareProfileViewModelProvider = new SwitchingProvider<>(appComponent, this, 29);
        profileSetupViewModelProvider = new SwitchingProvider<>(appComponent, this, 30);
        profileStartNumberViewModelProvider = new SwitchingProvider<>(appComponent, this, 31);
        profileViewModelProvider = new SwitchingProvider<>(appComponent, this, 32);
        programViewModelProvider = new SwitchingProvider<>(appComponent, this, 33);
        jalnoRexViewModelProvider = new SwitchingProvider<>(appComponent, this, 34);
        ixlaViaViewModelProvider = new SwitchingProvider<>(appComponent, this, 35);
        raceListViewModelProvider = new SwitchingProvider<>(appComponent, this, 36);
        zalveZoViewModelProvider = new SwitchingProvider<>(appComponent, this, 37);
        rankingViewModelProvider = new SwitchingProvider<>(appComponent, this, 38);
        savedEventsViewModelProvider = new SwitchingProvider<>(appComponent, this, 39);
        scanQrViewModelProvider = new SwitchingProvider<>(appComponent, this, 40);
        searchEventsViewModelProvider = new SwitchingProvider<>(appComponent, this, 41);
        searchParticipantsViewModelProvider = new SwitchingProvider<>(appComponent, this, 42);
        searchRankingViewModelProvider = new SwitchingProvider<>(appComponent, this, 43);
        selfieActionViewModelProvider = new SwitchingProvider<>(appComponent, this, 44);
        selfieViewModelProvider = new SwitchingProvider<>(appComponent, this, 45);
        settingsAppearanceViewModelProvider = new SwitchingProvider<>(appComponent, this, 46);
        settingsEditProfileViewModelProvider = new SwitchingProvider<>(appComponent, this, 47);
        settingsFeaturesViewModelProvider = new SwitchingProvider<>(appComponent, this, 48);
        settingsPinCodeViewModelProvider = new SwitchingProvider<>(appComponent, this, 49);
        settingsUnitsViewModelProvider = new SwitchingProvider<>(appComponent, this, 50);
        settingsViewModelProvider = new SwitchingProvider<>(appComponent, this, 51);
        shareResultViewModelProvider = new SwitchingProvider<>(appComponent, this, 52);
        shortcutListViewModelProvider = new SwitchingProvider<>(appComponent, this, 53);
        shortcutViewModelProvider = new SwitchingProvider<>(appComponent, this, 54);
        sponsorViewModelProvider = new SwitchingProvider<>(appComponent, this, 55);
        timelineViewModelProvider = new SwitchingProvider<>(appComponent, this, 56);
        timetableViewModelProvider = new SwitchingProvider<>(appComponent, this, 57);
        // The last id is 58, so the switch has 59 cases; any id outside 0 to 58 falls to the
        // default branch and throws AssertionError.
        trackingViewModelProvider = new SwitchingProvider<>(appComponent, this, 58);
    }

    /**
     * Builds a new HashMap on every call but fills it with the same provider objects, so repeated
     * calls return different maps that share providers; no view model is constructed here, only
     * when a provider's get is called.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getViewModelProviders() {
        // 59 is an initial capacity hint matching the 59 entries put below, not a limit on the
        // map's size.
        Map providers = new HashMap(59);
        // Keys are literal fully qualified class names, not derived from the classes, so moving or
        // renaming a view model leaves its old string here until edited by hand. Example: this key
        // maps to articleViewModelProvider, id 0, whose case builds ArticleViewModel.
        providers.put("nu.veldezo.event_core.feature.article.ArticleViewModel", articleViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel", circuitBreakerDialogViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.contact.ContactViewModel", contactViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.country_list.CountryListViewModel", countryListViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", emailValidationViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", eventDetailViewModelProvider);
        // EventFilterViewModel sits in the filter subpackage and ZalleVikViewModel in its parent
        // package; the keys carry the full path, so the two differ.
        providers.put("nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel", eventFilterViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel", zalleVikViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.events_list.EventsListViewModel", eventsListViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.events_overview.MireRiaViewModel", mireRiaViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.explore.ExploreViewModel", exploreViewModelProvider);
        // FindParticipantsViewModel and SearchParticipantsViewModel share the participants
        // package; only the class name separates their keys.
        providers.put("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel", findParticipantsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.pincode.ValteBexViewModel", valteBexViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.followers.FollowersViewModel", followersViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.following.FollowingViewModel", followingViewModelProvider);
        // A repeated key would make the later put silently replace the earlier provider, leaving
        // one view model unreachable by name, so each key must be unique.
        providers.put("nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel", gpsTrackingViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.main.MainViewModel", mainViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel", newsletterViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.notifications.NotificationsViewModel", notificationsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel", onboardingAnonymousNameViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel", onboardingCreateProfileViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel", onboardingRoleViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel", participantDetailViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.qr.CyviRexViewModel", cyviRexViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel", profileSetupGpsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel", profileSetupImageViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel", profileSetupNotificationsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel", profileSetupPrivacyViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel", profileSetupRoleViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel", profileSetupShareProfileViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel", profileSetupViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel", profileStartNumberViewModelProvider);
        // ProfileViewModel sits directly in profile while the setup view models sit in
        // profile.setup; the keys differ in that package segment.
        providers.put("nu.veldezo.event_core.feature.profile.ProfileViewModel", profileViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.program.ProgramViewModel", programViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexViewModel", jalnoRexViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.race_finish.IxlaViaViewModel", ixlaViaViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.race_list.RaceListViewModel", raceListViewModelProvider);
        // ZalveZoViewModel lives in ranking.filter and RankingViewModel in ranking; each key
        // points at its own provider, ids 37 and 38.
        providers.put("nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel", zalveZoViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.ranking.RankingViewModel", rankingViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel", savedEventsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.qr.ScanQrViewModel", scanQrViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel", searchEventsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel", searchParticipantsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel", searchRankingViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel", selfieActionViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.selfie.SelfieViewModel", selfieViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel", settingsAppearanceViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel", settingsEditProfileViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel", settingsFeaturesViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", settingsPinCodeViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel", settingsUnitsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.settings.SettingsViewModel", settingsViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.share_result.ShareResultViewModel", shareResultViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel", shortcutListViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel", shortcutViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.sponsor.SponsorViewModel", sponsorViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.timeline.TimelineViewModel", timelineViewModelProvider);
        providers.put("nu.veldezo.event_core.feature.timetable.TimetableViewModel", timetableViewModelProvider);
        // TrackingViewModel's key omits the GpsTracking prefix and the bottomsheet path, keeping
        // it apart from the other two tracking view models registered above.
        providers.put("nu.veldezo.event_core.feature.tracking.TrackingViewModel", trackingViewModelProvider);
        // Callers receive either the shared empty map or an unmodifiable view over the new
        // HashMap; both throw UnsupportedOperationException on put or remove, so the registry
        // can't be changed through the returned map.
        return providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
    }

    /**
     * One class stands in for a separate provider per view model: the id chosen at construction
     * picks the branch in get. It holds no cache, so every get builds a new view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component passed in by the factory, the same object as factory.appComponent for
         * providers built in the constructor; the cases use both names interchangeably.
         */
        public final EventAppComponent appComponent;
        /**
         * Back reference used for savedStateHandle and, in the analytics and use case arguments,
         * for reaching the component.
         */
        public final EventViewModelFactory factory;
        /**
         * Fixed at construction; valid values are 0 to 58, and anything else makes get throw
         * AssertionError.
         */
        public final int id;

        public SwitchingProvider(EventAppComponent appComponent, EventViewModelFactory factory, int id) {
            this.appComponent = appComponent;
            this.factory = factory;
            this.id = id;
        }

        /**
         * The (T) casts are unchecked because T is erased; a provider registered under the wrong
         * key would return the wrong class without failing here, and the ClassCastException would
         * surface in the caller that uses the result.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call builds a new view model and new helper objects; repository values come
            // from the component's providers at call time.
            switch (id) {
                case 0: // nu.veldezo.event_core.feature.article.ArticleViewModel
                    // ArticleViewModel gets the article repository twice, once directly and once
                    // wrapped in a new ContentSource; each comes from a separate get call, so
                    // whether both are one object depends on that provider.
                    return (T) new ArticleViewModel(factory.savedStateHandle, appComponent.articleRepository.get(), new ContentSource(appComponent.articleRepository.get()));

                case 1: // nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel
                    // Several view models take a class named SenderHolder from different packages;
                    // the full package name here and in later cases picks which one, and each
                    // wraps the component's analytics tracker.
                    return (T) new CircuitBreakerDialogViewModel(new app.circuitbreaker.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 2: // nu.veldezo.event_core.feature.contact.ContactViewModel
                    // The contact repository read here is the same component provider that
                    // ExploreViewModel and ClearCacheUseCase in case 16 also read.
                    return (T) new ContactViewModel(appComponent.contactRepository.get(), new ContactSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 3: // nu.veldezo.event_core.feature.country_list.CountryListViewModel
                    return (T) new CountryListViewModel(appComponent.countryRepository.get());

                case 4: // nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
                    // Cases 4, 21, 26, 46, 48 and 50 construct their view models with no
                    // arguments, so they take nothing from the component or the saved state.
                    return (T) new EmailValidationViewModel();

                case 5: // nu.veldezo.event_core.feature.event_detail.EventDetailViewModel
                    // Shows the common shape: repositories first, then a new analytics wrapper
                    // built around the component's analyticsTracker last.
                    return (T) new EventDetailViewModel(appComponent.eventRepository.get(), appComponent.participantRepository.get(), appComponent.raceRepository.get(), new app.eventdetail.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 6: // nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel
                    // Cases 6 and 7 both use the gear repository; only case 7 also receives the
                    // saved state handle and the event repository.
                    return (T) new EventFilterViewModel(appComponent.gearRepository.get());

                case 7: // nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel
                    return (T) new ZalleVikViewModel(factory.savedStateHandle, appComponent.eventRepository.get(), appComponent.gearRepository.get());

                case 8: // nu.veldezo.event_core.feature.events_list.EventsListViewModel
                    // EventSenderHolder is created per view model here, so two EventsListViewModel
                    // instances never share one wrapper.
                    return (T) new EventsListViewModel(appComponent.eventRepository.get(), appComponent.gearRepository.get(), new EventSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 9: // nu.veldezo.event_core.feature.events_overview.MireRiaViewModel
                    return (T) new MireRiaViewModel(appComponent.eventRepository.get(), new OverviewSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 10: // nu.veldezo.event_core.feature.explore.ExploreViewModel
                    // ExploreViewModel draws on five repositories (event, contact, race, timetable
                    // and notification) plus its own SenderHolder from app.explore.
                    return (T) new ExploreViewModel(appComponent.eventRepository.get(), appComponent.contactRepository.get(), appComponent.raceRepository.get(), appComponent.timetableRepository.get(), appComponent.notificationRepository.get(), new app.explore.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 11: // nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
                    // Takes race, participant and profile repositories in that order, plus a new
                    // ParticipantSenderHolder.
                    return (T) new FindParticipantsViewModel(appComponent.raceRepository.get(), appComponent.participantRepository.get(), appComponent.profileRepository.get(), new ParticipantSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 12: // nu.veldezo.event_core.feature.pincode.ValteBexViewModel
                    return (T) new ValteBexViewModel(appComponent.participantRepository.get());

                case 13: // nu.veldezo.event_core.feature.followers.FollowersViewModel
                    // The only case that reads followerRepository from the component.
                    return (T) new FollowersViewModel(appComponent.followerRepository.get());

                case 14: // nu.veldezo.event_core.feature.following.FollowingViewModel
                    // The SenderHolder here comes from app.following.ui, not the packages used by
                    // the other SenderHolder cases.
                    return (T) new FollowingViewModel(appComponent.participantRepository.get(), new app.following.ui.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 15: // nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
                    // Builds five use cases inline: pause, resume and finish each take the GPS
                    // tracking, live passing, participant and profile repositories in that order,
                    // while enable and disable take only live passing and participant. Counting
                    // the three repositories passed directly, one call makes 19 repository get
                    // calls plus one on analyticsTracker.
                    return (T) new GpsTrackingViewModel(appComponent.participantRepository.get(), appComponent.raceRepository.get(), appComponent.livePassingRepository.get(), new PauseGpsLiveTrackingSessionUseCase(factory.appComponent.gpsTrackingRepository.get(), factory.appComponent.livePassingRepository.get(), factory.appComponent.participantRepository.get(), factory.appComponent.profileRepository.get()), new ResumeGpsLiveTrackingSessionUseCase(factory.appComponent.gpsTrackingRepository.get(), factory.appComponent.livePassingRepository.get(), factory.appComponent.participantRepository.get(), factory.appComponent.profileRepository.get()), new FinishGpsLiveTrackingSessionUseCase(factory.appComponent.gpsTrackingRepository.get(), factory.appComponent.livePassingRepository.get(), factory.appComponent.participantRepository.get(), factory.appComponent.profileRepository.get()), new EnableGpsUseCase(factory.appComponent.livePassingRepository.get(), factory.appComponent.participantRepository.get()), new DisableGpsUseCase(factory.appComponent.livePassingRepository.get(), factory.appComponent.participantRepository.get()), new app.tracking.SenderWrapper(factory.appComponent.analyticsTracker.get()));

                case 16: // nu.veldezo.event_core.feature.main.MainViewModel
                    // ClearCacheUseCase is handed eight repositories: profile, timeline, race,
                    // participant, ranking, notification, contact and sponsor, with event and
                    // settings not among them. CheckSelectedEventUseCase pairs the event
                    // repository with configBridge, and AnalyticsSender rather than a SenderHolder
                    // wraps the tracker.
                    return (T) new MainViewModel(appComponent.pushTokenRepository.get(), appComponent.profileRepository.get(), appComponent.participantRepository.get(), appComponent.eventRepository.get(), appComponent.notificationRepository.get(), appComponent.settingsRepository.get(), appComponent.livePassingRepository.get(), new ClearCacheUseCase(factory.appComponent.profileRepository.get(), factory.appComponent.timelineRepository.get(), factory.appComponent.raceRepository.get(), factory.appComponent.participantRepository.get(), factory.appComponent.rankingRepository.get(), factory.appComponent.notificationRepository.get(), factory.appComponent.contactRepository.get(), factory.appComponent.sponsorRepository.get()), new CheckSelectedEventUseCase(factory.appComponent.eventRepository.get(), factory.appComponent.configBridge.get()), new AnalyticsSender(factory.appComponent.analyticsTracker.get()));

                case 17: // nu.veldezo.event_core.feature.newsletter.NewsletterViewModel
                    return (T) new NewsletterViewModel(appComponent.profileRepository.get());

                case 18: // nu.veldezo.event_core.feature.notifications.NotificationsViewModel
                    // NotificationSenderHolder wraps the tracker alongside the notification
                    // repository that MainViewModel, ExploreViewModel and TimelineViewModel also
                    // read.
                    return (T) new NotificationsViewModel(appComponent.notificationRepository.get(), new NotificationSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 19: // nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel
                    // OnboardingAnonymousNameViewModel gets the saved state handle, while
                    // OnboardingCreateProfileViewModel in the next case gets only the settings
                    // repository.
                    return (T) new OnboardingAnonymousNameViewModel(factory.savedStateHandle, appComponent.settingsRepository.get());

                case 20: // nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel
                    return (T) new OnboardingCreateProfileViewModel(appComponent.settingsRepository.get());

                case 21: // nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel
                    return (T) new OnboardingRoleViewModel();

                case 22: // nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
                    // Uses app.participantdetail.SenderWrapper, a different wrapper class from the
                    // SenderHolder types used elsewhere.
                    return (T) new ParticipantDetailViewModel(factory.savedStateHandle, appComponent.profileRepository.get(), appComponent.participantRepository.get(), new app.participantdetail.SenderWrapper(factory.appComponent.analyticsTracker.get()));

                case 23: // nu.veldezo.event_core.feature.profile.qr.CyviRexViewModel
                    // CyviRexViewModel and ScanQrViewModel in case 40 are the only view models
                    // given the component's Moshi instance.
                    return (T) new CyviRexViewModel(appComponent.moshi.get(), new app.profile.qr.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 24: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel
                    // The profile setup cases split: 24, 25, 27 and 29 take the handle plus the
                    // profile repository, 28 takes the repository alone, 26 takes nothing and 30
                    // adds the settings repository.
                    return (T) new ProfileSetupGpsViewModel(factory.savedStateHandle, appComponent.profileRepository.get());

                case 25: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel
                    return (T) new ProfileSetupImageViewModel(factory.savedStateHandle, appComponent.profileRepository.get());

                case 26: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel
                    return (T) new ProfileSetupNotificationsViewModel();

                case 27: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel
                    return (T) new ProfileSetupPrivacyViewModel(factory.savedStateHandle, appComponent.profileRepository.get());

                case 28: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel
                    return (T) new ProfileSetupRoleViewModel(appComponent.profileRepository.get());

                case 29: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel
                    return (T) new ProfileSetupShareProfileViewModel(factory.savedStateHandle, appComponent.profileRepository.get());

                case 30: // nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
                    return (T) new ProfileSetupViewModel(appComponent.profileRepository.get(), appComponent.settingsRepository.get());

                case 31: // nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
                    // The wrapper here is app.profile.startnumber.SenderWrapper, separate from the
                    // profile and settings wrappers in cases 32 and 47.
                    return (T) new ProfileStartNumberViewModel(appComponent.profileRepository.get(), new app.profile.startnumber.SenderWrapper(factory.appComponent.analyticsTracker.get()));

                case 32: // nu.veldezo.event_core.feature.profile.ProfileViewModel
                    // Uses app.profile.handlers.SenderHolder, a different class from
                    // app.profile.qr.SenderHolder in case 23.
                    return (T) new ProfileViewModel(appComponent.profileRepository.get(), new app.profile.handlers.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 33: // nu.veldezo.event_core.feature.program.ProgramViewModel
                    return (T) new ProgramViewModel(appComponent.raceRepository.get(), new app.program.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 34: // nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexViewModel
                    // JalnoRexViewModel needs the handle as well as the race repository, unlike
                    // RaceListViewModel in case 36, which takes the repository alone.
                    return (T) new JalnoRexViewModel(factory.savedStateHandle, appComponent.raceRepository.get());

                case 35: // nu.veldezo.event_core.feature.race_finish.IxlaViaViewModel
                    // IxlaViaSenderHolder wraps the tracker next to the participant repository.
                    return (T) new IxlaViaViewModel(appComponent.participantRepository.get(), new IxlaViaSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 36: // nu.veldezo.event_core.feature.race_list.RaceListViewModel
                    return (T) new RaceListViewModel(appComponent.raceRepository.get());

                case 37: // nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel
                    // FilterSenderData wraps the tracker for ZalveZoViewModel; the ranking
                    // repository it sits beside is also read by cases 38 and 43.
                    return (T) new ZalveZoViewModel(appComponent.rankingRepository.get(), new FilterSenderData(factory.appComponent.analyticsTracker.get()));

                case 38: // nu.veldezo.event_core.feature.ranking.RankingViewModel
                    // AnalyticsTracker here is the imported ranking.AnalyticsTracker class built
                    // around the component's analyticsTracker value, not that value itself; case
                    // 56 wraps the same class again inside TimelineTracker.
                    return (T) new RankingViewModel(appComponent.raceRepository.get(), appComponent.rankingRepository.get(), new AnalyticsTracker(factory.appComponent.analyticsTracker.get()));

                case 39: // nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel
                    // SavedEventsViewModel and SearchEventsViewModel in case 41 each take only the
                    // event repository.
                    return (T) new SavedEventsViewModel(appComponent.eventRepository.get());

                case 40: // nu.veldezo.event_core.feature.qr.ScanQrViewModel
                    // Passes the participant repository before Moshi; positional order must match
                    // the view model's constructor.
                    return (T) new ScanQrViewModel(appComponent.participantRepository.get(), appComponent.moshi.get());

                case 41: // nu.veldezo.event_core.feature.events_search.SearchEventsViewModel
                    return (T) new SearchEventsViewModel(appComponent.eventRepository.get());

                case 42: // nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel
                    // SearchParticipantsViewModel takes only the participant repository, with no
                    // analytics wrapper.
                    return (T) new SearchParticipantsViewModel(appComponent.participantRepository.get());

                case 43: // nu.veldezo.event_core.feature.ranking.SearchRankingViewModel
                    // SearchRankingViewModel takes ranking before race, the reverse of
                    // RankingViewModel's race-then-ranking order in case 38.
                    return (T) new SearchRankingViewModel(appComponent.rankingRepository.get(), appComponent.raceRepository.get());

                case 44: // nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel
                    // Cases 44 and 45 are the only readers of selfieRepository; only the selfie
                    // view model also gets participant data and an analytics wrapper.
                    return (T) new SelfieActionViewModel(appComponent.selfieRepository.get());

                case 45: // nu.veldezo.event_core.feature.selfie.SelfieViewModel
                    return (T) new SelfieViewModel(appComponent.selfieRepository.get(), appComponent.participantRepository.get(), new app.selfie.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 46: // nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel
                    return (T) new SettingsAppearanceViewModel();

                case 47: // nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
                    // SettingsEditProfileViewModel's wrapper comes from app.settings.editprofile,
                    // not from the settings package whose SettingsAnalytics case 51 uses.
                    return (T) new SettingsEditProfileViewModel(appComponent.profileRepository.get(), new app.settings.editprofile.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 48: // nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel
                    return (T) new SettingsFeaturesViewModel();

                case 49: // nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel
                    // SettingsPinCodeViewModel and ValteBexViewModel in case 12 read different
                    // repositories: profile here, participant there.
                    return (T) new SettingsPinCodeViewModel(appComponent.profileRepository.get());

                case 50: // nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel
                    return (T) new SettingsUnitsViewModel();

                case 51: // nu.veldezo.event_core.feature.settings.SettingsViewModel
                    // SettingsAnalytics wraps the tracker, next to the profile and settings
                    // repositories in that order.
                    return (T) new SettingsViewModel(appComponent.profileRepository.get(), appComponent.settingsRepository.get(), new SettingsAnalytics(factory.appComponent.analyticsTracker.get()));

                case 52: // nu.veldezo.event_core.feature.share_result.ShareResultViewModel
                    // ShareResultViewModel takes profile, participant and race repositories with
                    // no analytics wrapper.
                    return (T) new ShareResultViewModel(appComponent.profileRepository.get(), appComponent.participantRepository.get(), appComponent.raceRepository.get());

                case 53: // nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel
                    // ShortcutListViewModel uses ShortcutTrackerHolder while ShortcutViewModel
                    // uses ShortcutSenderHolder; both read the timetable repository, and only case
                    // 54 takes the saved state handle.
                    return (T) new ShortcutListViewModel(appComponent.timetableRepository.get(), new ShortcutTrackerHolder(factory.appComponent.analyticsTracker.get()));

                case 54: // nu.veldezo.event_core.feature.shortcut.ShortcutViewModel
                    return (T) new ShortcutViewModel(factory.savedStateHandle, appComponent.timetableRepository.get(), new ShortcutSenderHolder(factory.appComponent.analyticsTracker.get()));

                case 55: // nu.veldezo.event_core.feature.sponsor.SponsorViewModel
                    // SponsorTracker wraps the tracker; the sponsor repository read here is also
                    // handed to ClearCacheUseCase in case 16.
                    return (T) new SponsorViewModel(appComponent.sponsorRepository.get(), new SponsorTracker(factory.appComponent.analyticsTracker.get()));

                case 56: // nu.veldezo.event_core.feature.timeline.TimelineViewModel
                    // Takes the handle, configBridge, six repositories and a TimelineTracker that
                    // wraps a new ranking.AnalyticsTracker around the component's tracker, so here
                    // the analytics value sits two wrappers deep.
                    return (T) new TimelineViewModel(factory.savedStateHandle, appComponent.configBridge.get(), appComponent.eventRepository.get(), appComponent.timelineRepository.get(), appComponent.participantRepository.get(), appComponent.notificationRepository.get(), appComponent.profileRepository.get(), appComponent.settingsRepository.get(), new TimelineTracker(new AnalyticsTracker(factory.appComponent.analyticsTracker.get())));

                case 57: // nu.veldezo.event_core.feature.timetable.TimetableViewModel
                    // Uses timetableRepositoryMain, a different component field from the
                    // timetableRepository read by cases 10, 53 and 54; keep the two distinct when
                    // editing.
                    return (T) new TimetableViewModel(appComponent.raceRepository.get(), appComponent.timetableRepositoryMain.get(), new app.timetable.SenderHolder(factory.appComponent.analyticsTracker.get()));

                case 58: // nu.veldezo.event_core.feature.tracking.TrackingViewModel
                    // A new MarkerState is created for each TrackingViewModel, so marker state is
                    // not shared between instances built here; app.tracking.SenderWrapper is the
                    // same class case 15 uses, but each case creates its own instance.
                    return (T) new TrackingViewModel(factory.savedStateHandle, appComponent.profileRepository.get(), appComponent.participantRepository.get(), appComponent.raceRepository.get(), appComponent.gpsTrackingRepository.get(), new MarkerState(), new app.tracking.SenderWrapper(factory.appComponent.analyticsTracker.get()));

                default:
                    // Reached only for an id outside 0 to 58; the id becomes the AssertionError's
                    // detail, so id 59 yields the message 59.
                    throw new AssertionError(id);
            }
        }
    }
}
