/*
 * Acts as the component for MainActivity. It injects the activity's fields, supplies the
 * view-model factory, and creates builders for activity components and for fragment components.
 * The app-wide and activity-retained components given to the constructor are passed unchanged into
 * every object it creates, so they all read the same providers. The view-model factory joins a
 * fixed set of view-model class names with a ViewModelBuilder made from both parents.
 * FragmentComponent reuses this factory, and fragments get their builder through
 * fragmentComponentBuilder, which passes this instance along as their scope.
 */
package app.di2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import collect.ListBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import nu.veldezo.event_core.feature.main.MainActivity;

public final class MainActivityComponent extends BaseEventEntryPoint {
  /**
   * Source of the providers read in injectMainActivity2. It is also passed to every builder and to
   * the ViewModelBuilder.
   */
  public final EventAppComponent singletonComponent;

  /**
   * This component is never read directly here. It is only forwarded to the ViewModelBuilder and
   * to new builders.
   */
  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Alias of this, handed to ScopeHolder so that fragment components point back to this activity
   * component.
   */
  public final MainActivityComponent self = this;

  public MainActivityComponent(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    // The helper's return value is dropped; the activity passed in is changed in place.
    injectMainActivity2(activity);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Nothing is cached, so each call rebuilds the name set and creates a new factory and a new
    // ViewModelBuilder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.viewModelClassNames(), new ViewModelBuilder(this.singletonComponent, this.activityRetainedComponent));
  }

  // Fully qualified names of the view models the factory can create.
  @Override
  public Set<String> viewModelClassNames() {
    // The names are gathered in a list first. The order of the add calls does not matter, because
    // the list is turned into a set below.
    ListBuilder builder = new ListBuilder();
    builder.add("nu.veldezo.event_core.feature.article.ArticleViewModel");
    builder.add("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel");
    builder.add("nu.veldezo.event_core.feature.contact.ContactViewModel");
    builder.add("nu.veldezo.event_core.feature.country_list.CountryListViewModel");
    builder.add("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel");
    builder.add("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel");
    builder.add("nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel");
    builder.add("nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel");
    builder.add("nu.veldezo.event_core.feature.events_list.EventsListViewModel");
    builder.add("nu.veldezo.event_core.feature.events_overview.MireRiaViewModel");
    builder.add("nu.veldezo.event_core.feature.explore.ExploreViewModel");
    builder.add("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel");
    builder.add("nu.veldezo.event_core.feature.pincode.ValteBexViewModel");
    builder.add("nu.veldezo.event_core.feature.followers.FollowersViewModel");
    builder.add("nu.veldezo.event_core.feature.following.FollowingViewModel");
    builder.add("nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel");
    builder.add("nu.veldezo.event_core.feature.main.MainViewModel");
    builder.add("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel");
    builder.add("nu.veldezo.event_core.feature.notifications.NotificationsViewModel");
    builder.add("nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel");
    builder.add("nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel");
    builder.add("nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleViewModel");
    builder.add("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.qr.CyviRexViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel");
    builder.add("nu.veldezo.event_core.feature.profile.ProfileViewModel");
    builder.add("nu.veldezo.event_core.feature.program.ProgramViewModel");
    builder.add("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexViewModel");
    builder.add("nu.veldezo.event_core.feature.race_finish.IxlaViaViewModel");
    builder.add("nu.veldezo.event_core.feature.race_list.RaceListViewModel");
    builder.add("nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel");
    builder.add("nu.veldezo.event_core.feature.ranking.RankingViewModel");
    builder.add("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel");
    builder.add("nu.veldezo.event_core.feature.qr.ScanQrViewModel");
    builder.add("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel");
    builder.add("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel");
    builder.add("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel");
    builder.add("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel");
    builder.add("nu.veldezo.event_core.feature.selfie.SelfieViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel");
    builder.add("nu.veldezo.event_core.feature.settings.SettingsViewModel");
    builder.add("nu.veldezo.event_core.feature.share_result.ShareResultViewModel");
    builder.add("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel");
    builder.add("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel");
    builder.add("nu.veldezo.event_core.feature.sponsor.SponsorViewModel");
    builder.add("nu.veldezo.event_core.feature.timeline.TimelineViewModel");
    builder.add("nu.veldezo.event_core.feature.timetable.TimetableViewModel");
    builder.add("nu.veldezo.event_core.feature.tracking.TrackingViewModel");
    // The raw cast depends on builder.list holding only the strings added above.
    List<String> classNames = (List) builder.list;
    // The set returned depends on the list size: an empty set for zero names, a singleton for one,
    // and otherwise an unmodifiable copy of a HashSet, which also drops duplicate names. Callers
    // get an immutable set in every case.
    return classNames.isEmpty() ? Collections.<String>emptySet()
        : classNames.size() == 1 ? Collections.singleton(classNames.get(0)) : Collections.unmodifiableSet(new HashSet<>(classNames));
  }

  /**
   * Only the app-wide providers for moshi and configBridge are read; the activity-retained
   * component plays no part.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {
    instance.moshi = singletonComponent.moshi.get();
    instance.configBridge = singletonComponent.configBridge.get();

    return instance;
  }

  @Override
  public ComponentBuilder componentBuilder() {
    // The new builder gets this component's parents, not this component, so what it builds is a
    // sibling of this one rather than a child.
    return new ComponentBuilder(singletonComponent,
        activityRetainedComponent);
  }

  @Override
  public void releaseComponent() {}

  @Override
  public ScopeHolder fragmentComponentBuilder() {
    // The retained component is passed in, but ScopeHolder keeps only the app-wide component and
    // this one.
    return new ScopeHolder(singletonComponent,
        activityRetainedComponent,
        self);
  }
}
