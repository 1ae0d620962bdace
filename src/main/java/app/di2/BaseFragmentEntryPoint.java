/*
 * Serves as the fragment component that each fragment's Hilt base reaches through the entry-point
 * interfaces this class implements. The seven abstract inject methods that take a fragment fill
 * that fragment's @Inject fields. The 74 abstract no-argument injectSlot methods stand for
 * fragments that have no such fields. A concrete subclass must implement both sets. The final
 * overrides at the bottom route each interface method to one of these abstract methods. Because
 * every override is final, the routing here is fixed: the subclass supplies only the targets, and
 * moving a fragment to another method or slot means editing the override here.
 */
package app.di2;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import app.about.AboutFragmentComponent;
import app.datefilter.EventFilterBottomSheetFragment_GeneratedInjector;
import app.emailvalidation.EmailValidationFragmentInjector;
import app.eventdetail.EventDetailBinder;
import app.events.Callback;
import app.lifecycle.ContactBottomSheetFragmentInjector;
import app.mireria.EventDeleteCallable;
import app.participants.FindParticipantsInjector;
import app.participants.SearchParticipantsInjector;
import app.sharing.TaskUpdater;
import app.valtebex.ValteBexEntryPoint;
import article.ArticleFragmentComponent;
import article.FeaturedArticleFragmentComponent;
import article.GeneralArticleFragmentComponent;
import article.faq.FaqArticleFragmentComponent;
import events.EventsListFragment_GeneratedInjector;
import followers.FollowersFragment_GeneratedInjector;
import following.FollowingFragment_GeneratedInjector;
import ixlavia.IxlaViaDialogInjector;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment_GeneratedInjector;
import notificationsdi.NotificationsFragment_GeneratedInjector;
import overlay.ImageOverlayFragment_GeneratedInjector;
import participantdetaildi.ParticipantDetailBottomSheetFragment_GeneratedInjector;
import program.ProgramBottomSheetInjector;
import racelist.RaceListComponent;
import ranking.RankingInfoComponent;
import ranking.RankingListComponent;
import ranking.SearchRankingComponent;
import roledi.OnboardingRoleFragment_GeneratedInjector;
import app.circuitbreaker.Refreshable;
import anonymousnamedi.OnboardingAnonymousNameFragment_GeneratedInjector;
import createprofiledi.OnboardingCreateProfileFragment_GeneratedInjector;
import scanqr.ScanQrFragment_GeneratedInjector;
import selfieaction.SelfieActionComponent;
import settings.SettingsFragmentEntryPoint;
import shortcut.ShortcutDetailEntryPoint;
import shortcut.ShortcutListEntryPoint;
import sponsor.SponsorListInjector;
import timeline.TimelineInjector;
import timetable.TimetableInjector;
import tracking.TrackingMapInjector;
import uc.SearchEventsFragment_GeneratedInjector;
import zalvezo.ZalveZoComponent;
// events
import explore.ExploreFragment_GeneratedInjector;
import zallevik.ui.ZalleVikFragment_GeneratedInjector;
import savedevents.SavedEventsComponent;

import selfie.SelfieComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component: one injector method a fragment with @Inject fields, a slot for each fragment without. */
public abstract class BaseFragmentEntryPoint implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    AboutFragmentComponent, ArticleFragmentComponent, FeaturedArticleFragmentComponent, GeneralArticleFragmentComponent,
    FaqArticleFragmentComponent, ContactBottomSheetFragmentInjector, EmailValidationFragmentInjector, EventDetailBinder,
    EventsListFragment_GeneratedInjector, SearchEventsFragment_GeneratedInjector, FollowersFragment_GeneratedInjector, FollowingFragment_GeneratedInjector,
    ImageOverlayFragment_GeneratedInjector, NewsletterBottomSheetFragment_GeneratedInjector, OnboardingRoleFragment_GeneratedInjector, Refreshable, OnboardingAnonymousNameFragment_GeneratedInjector, OnboardingCreateProfileFragment_GeneratedInjector, ParticipantDetailBottomSheetFragment_GeneratedInjector,
    FindParticipantsInjector, SearchParticipantsInjector, ValteBexEntryPoint, ProgramBottomSheetInjector,
    ScanQrFragment_GeneratedInjector, IxlaViaDialogInjector, RaceListComponent, RankingInfoComponent,
    SelfieActionComponent, SettingsFragmentEntryPoint, Callback, TaskUpdater,
    ShortcutDetailEntryPoint, ShortcutListEntryPoint, SponsorListInjector, TimetableInjector,
    EventDeleteCallable, EventFilterBottomSheetFragment_GeneratedInjector, TrackingMapInjector,
    TimelineInjector, NotificationsFragment_GeneratedInjector,
    RankingListComponent, SearchRankingComponent, ZalveZoComponent,
    // events
    ZalleVikFragment_GeneratedInjector, SavedEventsComponent, ExploreFragment_GeneratedInjector,
    // pdetail
    app.participantdetail.DuringFragmentInjector, participantdetail.AfterFragmentInjector, app.callbacks.Refreshable,
    // settings
    settings2.SettingsUnitsEntryPoint, app.settings.features.SettingsFeaturesEntryPoint, editprofile.RemoveLocationUpdatesCoroutine, app.editprofilename.NameFragmentEntryPoint, app.settings.email.Reloadable, dateofbirth.DateOfBirthComponent, app.raltetia.RoleFragmentEntryPoint, editprofilegender.GenderFragmentEntryPoint,
    // profile
    app.profile.handlers.Dismissable, app.profile.handlers.Selectable, app.profile.handlers.Retryable, app.profile.handlers.Refreshable,
    app.cyvirex.CyviRexBottomSheetFragmentEntryPoint,
    // explore: the race detail sheet (points of interest)
    app.jalnorex.JalnoRexBottomSheetFragmentEntryPoint,
    // pincode
    app.ui.pincode.SettingsPinCodeEntryPoint, app.ui.clicks.Confirmable,
    // startnumber: the start number sheet, start number info and country list attach through inject(), edit profile's
    // start number through injectFragment(), its country through app.click.Callback's execute()
    app.profile.startnumber.ProfileStartNumberBottomSheetInjector, startnumber.StartNumberInfoEntryPoint,
    settings.startnumber.bindings.StartNumberFragmentEntryPoint, countrylist.CountryListFragmentInjector, app.click.Callback,
    // profile setup: the wizard and its pages (the start number page attaches through inject())
    profilesetup.ProfileSetupFragment_GeneratedInjector, profilesetup.ProfileSetupImageFragment_GeneratedInjector,
    profilesetup.ProfileSetupNotificationsFragment_GeneratedInjector, profilesetup.ProfileSetupRoleFragment_GeneratedInjector,
    profilesetup.ProfileSetupLiveTrackingFragment_GeneratedInjector, profilesetup.ProfileSetupGpsFragment_GeneratedInjector,
    profilesetup.ProfileSetupPrivacyFragment_GeneratedInjector, profilesetup.ProfileSetupShareProfileFragment_GeneratedInjector,
    app.profile.setup.ProfileSetupStartNumberFragmentInjector,
    // selfie: SelfieFragment's injector is inject(), whose slot is taken above; the create profile sheet attaches through
    // app.pelvorix.Listener's onEvent()
    SelfieComponent, app.pelvorix.Listener {
  // Takes the fragment itself so the implementing component can set its fields. The adapter
  // overrides further down forward to these under the names the fragments' entry-point interfaces
  // use, for example bind for the event detail sheet.
  public abstract void injectEventDetailBottomSheetFragment(EventDetailBottomSheetFragment eventDetailBottomSheetFragment);
  public abstract void injectSettingsFragment(SettingsFragment settingsFragment);
  public abstract void injectTrackingMapFragment(TrackingMapFragment trackingMapFragment);
  public abstract void injectAboutBottomSheetFragment(AboutBottomSheetFragment aboutBottomSheetFragment);
  public abstract void injectMireRiaFragment(MireRiaFragment mireRiaFragment);
  // Has exactly the signature that EventFilterBottomSheetFragment_GeneratedInjector declares, so
  // this one abstract declaration also implements that interface. No forwarding override is
  // needed, and renaming it would break the interface.
  public abstract void injectEventFilterBottomSheetFragment(EventFilterBottomSheetFragment eventFilterBottomSheetFragment);
  public abstract void injectTimelineFragment(TimelineFragment timelineFragment);

  // A slot means something only through the override that calls it. Numbers are not handed out in
  // declaration or screen order, so before giving a new fragment a slot, check which numbers the
  // overrides below already call so it gets one of its own.
  public abstract void injectSlot1();
  public abstract void injectSlot2();
  public abstract void injectSlot3();
  public abstract void injectSlot4();
  public abstract void injectSlot5();
  public abstract void injectSlot6();
  public abstract void injectSlot7();
  public abstract void injectSlot8();
  public abstract void injectSlot9();
  public abstract void injectSlot10();
  public abstract void injectSlot11();
  public abstract void injectSlot12();
  public abstract void injectSlot13();
  public abstract void injectSlot14();
  public abstract void injectSlot15();
  public abstract void injectSlot16();
  public abstract void injectSlot17();
  public abstract void injectSlot18();
  public abstract void injectSlot19();
  public abstract void injectSlot20();
  public abstract void injectSlot21();
  public abstract void injectSlot22();
  public abstract void injectSlot23();
  public abstract void injectSlot24();
  public abstract void injectSlot25();
  public abstract void injectSlot26();
  public abstract void injectSlot27();
  public abstract void injectSlot28();
  public abstract void injectSlot29();
  public abstract void injectSlot30();
  public abstract void injectSlot31();
  public abstract void injectSlot32();
  public abstract void injectSlot33();
  public abstract void injectSlot34();
  public abstract void injectSlot35();
  public abstract void injectSlot36();
  public abstract void injectSlot37();
  public abstract void injectSlot38();
  public abstract void injectSlot39();
  public abstract void injectSlot40();
  public abstract void injectSlot41();
  public abstract void injectSlot42();
  public abstract void injectSlot43();
  public abstract void injectSlot44();
  public abstract void injectSlot45();
  public abstract void injectSlot46();
  public abstract void injectSlot47();
  public abstract void injectSlot48();
  public abstract void injectSlot49();
  public abstract void injectSlot50();
  public abstract void injectSlot51();
  public abstract void injectSlot52();
  public abstract void injectSlot53();
  public abstract void injectSlot54();
  public abstract void injectSlot55();
  public abstract void injectSlot56();
  public abstract void injectSlot57();
  public abstract void injectSlot58();
  public abstract void injectSlot59();
  public abstract void injectSlot60();
  public abstract void injectSlot61();
  public abstract void injectSlot62();
  public abstract void injectSlot63();
  public abstract void injectSlot64();
  public abstract void injectSlot65();
  public abstract void injectSlot66();
  public abstract void injectSlot67();
  public abstract void injectSlot68();
  public abstract void injectSlot69();
  public abstract void injectSlot70();
  public abstract void injectSlot71();
  public abstract void injectSlot72();
  public abstract void injectSlot73();
  // This is the last slot declared. A further one needs a new abstract method here, and the
  // concrete subclass must then implement it or the class cannot be instantiated.
  public abstract void injectSlot74();

  // The Hilt_ bases of the fragments that have @Inject fields reach their injector method under these names.
  @Override
  public final void onAboutSheetShown(AboutBottomSheetFragment fragment) {
    // Only renames the about sheet's callback: the same fragment instance is passed on, and its
    // fields are filled by the component.
    injectAboutBottomSheetFragment(fragment);
  }

  @Override
  public final void bind(EventDetailBottomSheetFragment fragment) {
    // bind is EventDetailBinder's name for injection, and it passes the sheet straight to the
    // field injector.
    injectEventDetailBottomSheetFragment(fragment);
  }

  @Override
  public final void onMireRiaReady(MireRiaFragment fragment) {
    injectMireRiaFragment(fragment);
  }

  // An overload of inject picked by its TrackingMapFragment parameter. It is a separate method
  // from the no-argument inject() further down and from the TimelineFragment overload, so the
  // three cannot clash.
  @Override
  public final void inject(TrackingMapFragment fragment) {
    injectTrackingMapFragment(fragment);
  }

  // Chosen by its TimelineFragment parameter. Changing that type would stop it overriding the
  // interface method, and the @Override would then fail the build.
  @Override
  public final void inject(TimelineFragment fragment) {
    injectTimelineFragment(fragment);
  }

  // The Hilt_ bases of the fragments without @Inject fields call these: each takes one of the component's slots.
  @Override
  public final void injectArticleBottomSheetFragment() {
    // The four article screens take slots 1 to 4, one each, in the order their entry methods
    // appear here.
    injectSlot1();
  }

  @Override
  public final void injectFeaturedArticleFragment() {
    injectSlot2();
  }

  @Override
  public final void injectGeneralArticleFragment() {
    injectSlot3();
  }

  @Override
  public final void injectFaqArticleBottomSheetFragment() {
    injectSlot4();
  }

  // Any implemented interface that declares a no-argument void inject(),
  // EmailValidationFragmentInjector among them, is satisfied by this single Java method. Every
  // such fragment therefore lands on slot 5, and giving one of them its own slot needs a
  // differently named interface method.
  @Override
  public final void inject() {
    injectSlot5();
  }

  // Despite the name, onRefresh is an entry-point method, not a lifecycle or UI callback. Calling
  // it only runs slot 6, and the same holds for onDismiss and onLoadComplete below.
  @Override
  public final void onRefresh() {
    injectSlot6();
  }

  @Override
  public final void onDismiss() {
    injectSlot7();
  }

  @Override
  public final void onLoadComplete() {
    injectSlot8();
  }

  @Override
  public final void injectEventsListFragment() {
    injectSlot9();
  }

  @Override
  public final void injectSearchEventsFragment() {
    injectSlot10();
  }

  // NameFragmentEntryPoint declares injectFragment(), so the edit profile name screen reaches slot
  // 11. Any other implemented interface with the same no-argument method shares that slot.
  @Override
  public final void injectFragment() {
    injectSlot11();
  }

  // Shows that slot numbers follow no order: the onboarding anonymous name and create profile
  // pages use 73 and 74, while the onboarding role page just below uses 12.
  @Override
  public final void injectOnboardingAnonymousNameFragment() {
    injectSlot73();
  }

  @Override
  public final void injectOnboardingCreateProfileFragment() {
    injectSlot74();
  }

  @Override
  public final void injectOnboardingRoleFragment() {
    injectSlot12();
  }

  @Override
  public final void injectParticipantDetailBottomSheetFragment() {
    injectSlot13();
  }

  @Override
  public final void injectRaceListBottomSheetFragment() {
    injectSlot14();
  }

  @Override
  public final void injectRankingInfoBottomSheetFragment() {
    injectSlot15();
  }

  @Override
  public final void onFinish() {
    injectSlot16();
  }

  @Override
  public final void performUpdate() {
    injectSlot17();
  }

  @Override
  public final void injectShortcutDetailBottomSheetFragment() {
    injectSlot18();
  }

  @Override
  public final void injectShortcutListFragment() {
    injectSlot19();
  }
  @Override
  public final void injectRankingListFragment() {
    injectSlot20();
  }
  @Override
  public final void injectSearchRankingFragment() {
    injectSlot21();
  }
  @Override
  public final void injectZalveZoFragment() {
    injectSlot22();
  }

  @Override
  public final void injectNotificationsFragment() {
    injectSlot23();
  }

  // events
  @Override
  public final void injectZalleVikFragment() {
    injectSlot53();
  }

  // pdetail (app.callbacks.Refreshable; also app.profile.handlers.Refreshable, the profile's)
  @Override
  public final void refresh() {
    // app.callbacks.Refreshable declares refresh(), and one Java method satisfies every
    // implemented interface with that signature. Every screen reaching the component through
    // refresh() therefore runs slot 48.
    injectSlot48();
  }

  // settings
  @Override
  public final void injectSettingsUnitsFragment() {
    // The settings screens continue at slots 36 to 39: units, features, then run() and reload().
    injectSlot36();
  }

  @Override
  public final void injectSettingsFeaturesFragment() {
    injectSlot37();
  }

  // run() is a generic name. Any implemented interface declaring a no-argument void run() is
  // routed to slot 38 by this one override.
  @Override
  public final void run() {
    injectSlot38();
  }

  @Override
  public final void reload() {
    injectSlot39();
  }

  // profile
  @Override
  public final void dismiss() {
    // The profile handlers take slots 24 to 26 through dismiss, select and retry. Like the other
    // short names here, each call only runs its slot.
    injectSlot24();
  }
  @Override
  public final void select() {
    injectSlot25();
  }
  @Override
  public final void retry() {
    injectSlot26();
  }
  @Override
  public final void injectCyviRexBottomSheetFragment() {
    injectSlot28();
  }

  // explore
  @Override
  public final void injectJalnoRexBottomSheetFragment() {
    injectSlot29();
  }
  // pincode
  @Override
  public final void injectSettingsPinCodeFragment() {
    // The pin code settings screen and the confirm entry below take the adjacent slots 60 and 61.
    injectSlot60();
  }
  @Override
  public final void confirm() {
    injectSlot61();
  }
  // startnumber
  @Override
  public final void execute() {
    injectSlot40();
  }
  // profile setup
  @Override
  public final void injectProfileSetupFragment() {
    // The profile setup wizard itself takes slot 45, while its pages take 30 to 35 and 44. A
    // page's slot number therefore says nothing about its place in the wizard.
    injectSlot45();
  }
  @Override
  public final void injectProfileSetupImageFragment() {
    injectSlot30();
  }
  @Override
  public final void injectProfileSetupNotificationsFragment() {
    injectSlot31();
  }
  @Override
  public final void injectProfileSetupRoleFragment() {
    injectSlot32();
  }
  @Override
  public final void injectProfileSetupLiveTrackingFragment() {
    injectSlot33();
  }
  @Override
  public final void injectProfileSetupGpsFragment() {
    injectSlot34();
  }
  @Override
  public final void injectProfileSetupPrivacyFragment() {
    injectSlot35();
  }
  @Override
  public final void injectProfileSetupShareProfileFragment() {
    injectSlot44();
  }
  // selfie: the create profile sheet
  @Override
  public final void onEvent() {
    // Any other implemented interface that declares a no-argument void onEvent() is also satisfied
    // by this override, and so shares slot 43.
    injectSlot43();
  }
}
