/*
 * Wires the app's object graph as one Provider field per dependency, with a single
 * SwitchingProvider class building every binding by switching on an integer id. The constructor
 * stores the ApplicationModule and fills all provider fields without building anything. The first
 * get() on a field runs the matching case, which pulls its own dependencies through the
 * component's other fields. A typical chain runs from a repository to a Retrofit API interface,
 * then to Retrofit, then to OkHttpClient and Moshi, while DAOs come from the one Room
 * EventDatabase. Every field is wrapped in DoubleCheck, so each object is built at most once per
 * component and then shared: one Moshi, one OkHttpClient and one database sit behind the
 * repositories.
 */
package app.di2;

import android.app.Application;

import androidx.room.Room;

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import javax.inject.Provider;

import nl.quanoro.country_data.moshi.CountryAdapter;

import nu.veldezo.event_core.data.db.EventDatabase;
import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.RankingStatus;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoopType;
import nu.veldezo.event_core.data.moshi.DurationAdapter;
import nu.veldezo.event_core.data.moshi.LocalDateAdapter;
import nu.veldezo.event_core.data.moshi.OnboardingPartAdapter;
import nu.veldezo.event_core.data.moshi.ZonedDateTimeAdapter;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.eventapp.EventApplication;

import app.network.model.EnvelopedAdapterFactory;
import app.analytics.FirebaseTracker;
import retrofit2.converter.moshi.MoshiConverterFactory;
import app.sports.ConfigBridge;
import app.eventconfig.DefaultEventConfig;
import app.network.model.PagedCollectionConverterFactory;
import converters.GenderConverter;
import app.context.ContextResolver;
import api.ApplicationIdInterceptor;
import json.ModelAdapterFactory;
import module.ApplicationModule;
import sportid.network.HeaderInterceptor;
import sportid.network.TokenAuthenticator;
import app.json.EventJsonConverter;

import app.dao.AnonymousSettingsDao;
import dao.ApplicationDao;
import app.dao.ArticleDao;
import app.dao.ContactInfoDao;
import app.dao.CountryCountDao;
import app.dao.EventDataSource;
import app.dao.EventCategoryDao;
import app.dao.EventListDao;
import app.dao.MireRiaDao;
import app.dao.ListShortcutDao;
import app.dao.LivePassingDao;
import dao.LocationDao;
import app.dao.ParticipantDao;
import app.dao.ParticipantsDao;
import app.dao.PoiCacheDao;
import app.dao.PreferenceDao;
import app.dao.ProfileDao;
import app.dao.RaceDao;
import app.dao.RaceDao2;
import app.dao.RankingDao2;
import app.dao.ZalveZoDao;
import app.dao.ShortcutDao;
import app.dao.SponsorCategoryDao;
import app.dao.SportCountDao;

import app.repository.coroutines.ArticleRepository;
import app.repository.coroutines.ContactRepository;
import app.repository.coroutines.CountryRepository;
import app.repository.coroutines.EventFilterRepository;
import app.repository.coroutines.EventRepository;
import app.repository.coroutines.FollowerRepository;
import app.repository.coroutines.GpsLiveTrackingRepository;
import app.repository.coroutines.LivePassingRepository;
import app.repository.coroutines.NotificationsRepository;
import app.repository.coroutines.ParticipantsRepository;
import app.repository.coroutines.ProfileRepository;
import app.repository.coroutines.PushTokenRepository;
import app.repository.coroutines.RaceRepository;
import app.repository.coroutines.RankingRepository;
import app.repository.coroutines.SelfieRepository;
import app.repository.coroutines.SettingsRepository;
import app.repository.coroutines.ShortcutRepositoryDependencies;
import app.repository.coroutines.SponsorRepository;
import app.repository.coroutines.TimelineRepository;
import app.repository.coroutines.TimetableRepository;

import app.api.ArticleApi;
import app.api.ContactApi;
import app.api.CountryApi;
import app.api.EventApi;
import app.api.FollowerApi;
import api.GpsTrackingApi;
import app.api.LivePassingApi;
import app.api.NotificationApi;
import app.api.ParticipantApi;
import app.api.ProfileApi;
import app.api.PushTokenApi;
import app.api.RaceApi;
import app.api.RankingApi;
import app.api.SelfieApi;
import api.SettingsApi;
import api.ShortcutApi;
import app.api.SponsorApi;
import app.api.TimelineApi;
import app.api.TimetableApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class EventAppComponent extends BaseAppComponent {
    /**
     * Self-reference handed to every SwitchingProvider, so the cases in get() can reach the
     * sibling provider fields and the module.
     */
    public final EventAppComponent component = this;

    /**
     * Source of the application context that cases 3, 7 and 9 turn into an Application; the
     * constructor sets it before initialize runs.
     */
    public final ApplicationModule appModule;

    /**
     * Single Moshi instance from case 0, shared by both Retrofit builders, the Room JSON type
     * converter, EventRepository and EventApplication.
     */
    public Provider<Moshi> moshi;

    public Provider<ConfigBridge> configBridge;

    public Provider<BugsnagOkHttpPlugin> bugsnagPlugin;

    public Provider<FirebaseTracker> analyticsTracker;

    public Provider<OkHttpClient> okHttpClient;

    /**
     * Main Retrofit from case 6, on API_BASE_URL; every API interface is created from it except
     * GpsTrackingApi, which uses gpsRetrofit.
     */
    public Provider<Retrofit> retrofit;

    public Provider<ArticleApi> articleApi;

    public Provider<EventDatabase> eventDatabase;

    public Provider<ArticleDao> articleDao;

    public Provider<ArticleRepository> articleRepository;

    public Provider<ContactApi> contactApi;

    public Provider<ContactInfoDao> contactDao;

    public Provider<ContactRepository> contactRepository;

    public Provider<CountryApi> countryApi;

    public Provider<CountryRepository> countryRepository;

    public Provider<EventApi> eventApi;

    public Provider<EventDataSource> eventDao;

    public Provider<MireRiaDao> timingDao;

    public Provider<EventCategoryDao> participantDao;

    public Provider<EventRepository> eventRepository;

    public Provider<ParticipantApi> participantApi;

    /**
     * Holds the ParticipantDao under the name userDao; the same cached instance goes to the
     * participant, profile, live passing and ranking repositories.
     */
    public Provider<ParticipantDao> userDao;

    public Provider<ParticipantsDao> clubDao;

    public Provider<SportCountDao> eventPartDao;

    /**
     * Holds the LivePassingDao from case 25, which is shared by ParticipantsRepository and
     * LivePassingRepository.
     */
    public Provider<LivePassingDao> sponsorDao;

    public Provider<ParticipantsRepository> participantRepository;

    public Provider<RaceApi> raceApi;

    public Provider<RaceDao> raceDao;

    public Provider<PoiCacheDao> raceSectionDao;

    public Provider<RaceRepository> raceRepository;

    public Provider<CountryCountDao> gearDao;

    public Provider<EventFilterRepository> gearRepository;

    public Provider<ListShortcutDao> timetableDao;

    public Provider<ShortcutDao> timetableDaoExtra;

    public Provider<ShortcutApi> shortcutApi;

    public Provider<ShortcutRepositoryDependencies> timetableRepository;

    public Provider<NotificationApi> notificationApi;

    public Provider<ApplicationDao> notificationDao;

    public Provider<NotificationsRepository> notificationRepository;

    public Provider<ProfileApi> profileApi;

    public Provider<ProfileDao> profileDao;

    /**
     * Shared by ProfileRepository and SettingsRepository, so both work on the same DAO instance.
     */
    public Provider<AnonymousSettingsDao> anonymousSettingsDao;

    public Provider<ProfileRepository> profileRepository;

    public Provider<FollowerApi> followerApi;

    public Provider<FollowerRepository> followerRepository;

    public Provider<PreferenceDao> livePassingDao;

    public Provider<GpsLiveTrackingRepository> livePassingRepository;

    public Provider<LivePassingApi> livePassingApi;

    /**
     * Second Retrofit from case 50, on GPS_BASE_URL; it reuses the main OkHttpClient, so GPS calls
     * pass through the same interceptors, authenticator and event listener.
     */
    public Provider<Retrofit> gpsRetrofit;

    public Provider<GpsTrackingApi> gpsTrackingApi;

    public Provider<LivePassingRepository> gpsTrackingRepository;

    public Provider<PushTokenApi> pushTokenApi;

    public Provider<PushTokenRepository> pushTokenRepository;

    public Provider<SettingsApi> settingsApi;

    public Provider<SettingsRepository> settingsRepository;

    public Provider<LocationDao> timelineDao;

    public Provider<TimelineApi> timelineApi;

    public Provider<TimelineRepository> timelineRepository;

    public Provider<RankingApi> rankingApi;

    public Provider<RankingDao2> rankingDao;

    public Provider<EventListDao> rankingStatusDao;

    public Provider<ZalveZoDao> rankingPositionDao;

    public Provider<RankingRepository> rankingRepository;

    public Provider<SponsorApi> sponsorApi;

    public Provider<SponsorCategoryDao> sponsorDaoMain;

    public Provider<SponsorRepository> sponsorRepository;

    public Provider<SelfieApi> selfieApi;

    public Provider<SelfieRepository> selfieRepository;

    public Provider<TimetableApi> timetableApi;

    public Provider<RaceDao2> timetableDaoMain;

    public Provider<TimetableRepository> timetableRepositoryMain;

    /**
     * The module is stored first because the providers read appModule lazily. Since initialize
     * only creates providers, constructing the component does no network, database or Firebase
     * work.
     */
    public EventAppComponent(ApplicationModule applicationModuleParam) {
      this.appModule = applicationModuleParam;

      initialize(applicationModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam) {
      // Each field gets a DoubleCheck around a SwitchingProvider carrying its case id. DoubleCheck
      // calls the inner get() once, caches the result and returns that same object on later calls.
      // Assignment order follows neither the ids nor the dependencies (okHttpClient, id 7, is set
      // before retrofit, id 6), and it doesn't need to, because nothing is fetched here. Only a
      // get() made before this method finishes would find a null field.
      this.moshi = DoubleCheck.provider(new SwitchingProvider<Moshi>(component, 0));
      this.configBridge = DoubleCheck.provider(new SwitchingProvider<ConfigBridge>(component, 1));
      this.bugsnagPlugin = DoubleCheck.provider(new SwitchingProvider<BugsnagOkHttpPlugin>(component, 2));
      this.analyticsTracker = DoubleCheck.provider(new SwitchingProvider<FirebaseTracker>(component, 3));
      this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(component, 7));
      this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 6));
      this.articleApi = DoubleCheck.provider(new SwitchingProvider<ArticleApi>(component, 5));
      this.eventDatabase = DoubleCheck.provider(new SwitchingProvider<EventDatabase>(component, 9));
      this.articleDao = DoubleCheck.provider(new SwitchingProvider<ArticleDao>(component, 8));
      this.articleRepository = DoubleCheck.provider(new SwitchingProvider<ArticleRepository>(component, 4));
      this.contactApi = DoubleCheck.provider(new SwitchingProvider<ContactApi>(component, 11));
      this.contactDao = DoubleCheck.provider(new SwitchingProvider<ContactInfoDao>(component, 12));
      this.contactRepository = DoubleCheck.provider(new SwitchingProvider<ContactRepository>(component, 10));
      this.countryApi = DoubleCheck.provider(new SwitchingProvider<CountryApi>(component, 14));
      this.countryRepository = DoubleCheck.provider(new SwitchingProvider<CountryRepository>(component, 13));
      this.eventRepository = DoubleCheck.provider(new SwitchingProvider<EventRepository>(component, 15));
      this.eventApi = DoubleCheck.provider(new SwitchingProvider<EventApi>(component, 16));
      this.eventDao = DoubleCheck.provider(new SwitchingProvider<EventDataSource>(component, 17));
      this.timingDao = DoubleCheck.provider(new SwitchingProvider<MireRiaDao>(component, 18));
      this.participantDao = DoubleCheck.provider(new SwitchingProvider<EventCategoryDao>(component, 19));
      this.participantRepository = DoubleCheck.provider(new SwitchingProvider<ParticipantsRepository>(component, 20));
      this.participantApi = DoubleCheck.provider(new SwitchingProvider<ParticipantApi>(component, 21));
      this.userDao = DoubleCheck.provider(new SwitchingProvider<ParticipantDao>(component, 22));
      this.clubDao = DoubleCheck.provider(new SwitchingProvider<ParticipantsDao>(component, 23));
      this.eventPartDao = DoubleCheck.provider(new SwitchingProvider<SportCountDao>(component, 24));
      this.sponsorDao = DoubleCheck.provider(new SwitchingProvider<LivePassingDao>(component, 25));
      this.raceRepository = DoubleCheck.provider(new SwitchingProvider<RaceRepository>(component, 26));
      this.raceApi = DoubleCheck.provider(new SwitchingProvider<RaceApi>(component, 27));
      this.raceDao = DoubleCheck.provider(new SwitchingProvider<RaceDao>(component, 28));
      this.raceSectionDao = DoubleCheck.provider(new SwitchingProvider<PoiCacheDao>(component, 29));
      this.gearRepository = DoubleCheck.provider(new SwitchingProvider<EventFilterRepository>(component, 30));
      this.gearDao = DoubleCheck.provider(new SwitchingProvider<CountryCountDao>(component, 31));
      this.timetableRepository = DoubleCheck.provider(new SwitchingProvider<ShortcutRepositoryDependencies>(component, 32));
      this.timetableDao = DoubleCheck.provider(new SwitchingProvider<ListShortcutDao>(component, 33));
      this.timetableDaoExtra = DoubleCheck.provider(new SwitchingProvider<ShortcutDao>(component, 34));
      this.shortcutApi = DoubleCheck.provider(new SwitchingProvider<ShortcutApi>(component, 35));
      this.notificationRepository = DoubleCheck.provider(new SwitchingProvider<NotificationsRepository>(component, 36));
      this.notificationApi = DoubleCheck.provider(new SwitchingProvider<NotificationApi>(component, 37));
      this.notificationDao = DoubleCheck.provider(new SwitchingProvider<ApplicationDao>(component, 38));
      this.profileRepository = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(component, 39));
      this.profileApi = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(component, 40));
      this.profileDao = DoubleCheck.provider(new SwitchingProvider<ProfileDao>(component, 41));
      this.anonymousSettingsDao = DoubleCheck.provider(new SwitchingProvider<AnonymousSettingsDao>(component, 42));
      this.followerRepository = DoubleCheck.provider(new SwitchingProvider<FollowerRepository>(component, 43));
      this.followerApi = DoubleCheck.provider(new SwitchingProvider<FollowerApi>(component, 44));
      this.livePassingRepository = DoubleCheck.provider(new SwitchingProvider<GpsLiveTrackingRepository>(component, 45));
      this.livePassingDao = DoubleCheck.provider(new SwitchingProvider<PreferenceDao>(component, 46));
      this.gpsTrackingRepository = DoubleCheck.provider(new SwitchingProvider<LivePassingRepository>(component, 47));
      this.livePassingApi = DoubleCheck.provider(new SwitchingProvider<LivePassingApi>(component, 48));
      this.gpsTrackingApi = DoubleCheck.provider(new SwitchingProvider<GpsTrackingApi>(component, 49));
      this.gpsRetrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 50));
      this.pushTokenRepository = DoubleCheck.provider(new SwitchingProvider<PushTokenRepository>(component, 51));
      this.pushTokenApi = DoubleCheck.provider(new SwitchingProvider<PushTokenApi>(component, 52));
      this.settingsRepository = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(component, 53));
      this.settingsApi = DoubleCheck.provider(new SwitchingProvider<SettingsApi>(component, 54));
      this.timelineRepository = DoubleCheck.provider(new SwitchingProvider<TimelineRepository>(component, 55));
      this.timelineDao = DoubleCheck.provider(new SwitchingProvider<LocationDao>(component, 56));
      this.timelineApi = DoubleCheck.provider(new SwitchingProvider<TimelineApi>(component, 57));
      this.rankingRepository = DoubleCheck.provider(new SwitchingProvider<RankingRepository>(component, 58));
      this.rankingApi = DoubleCheck.provider(new SwitchingProvider<RankingApi>(component, 59));
      this.rankingDao = DoubleCheck.provider(new SwitchingProvider<RankingDao2>(component, 60));
      this.rankingStatusDao = DoubleCheck.provider(new SwitchingProvider<EventListDao>(component, 61));
      this.rankingPositionDao = DoubleCheck.provider(new SwitchingProvider<ZalveZoDao>(component, 62));
      this.sponsorRepository = DoubleCheck.provider(new SwitchingProvider<SponsorRepository>(component, 63));
      this.sponsorApi = DoubleCheck.provider(new SwitchingProvider<SponsorApi>(component, 64));
      this.sponsorDaoMain = DoubleCheck.provider(new SwitchingProvider<SponsorCategoryDao>(component, 65));
      this.selfieRepository = DoubleCheck.provider(new SwitchingProvider<SelfieRepository>(component, 66));
      this.selfieApi = DoubleCheck.provider(new SwitchingProvider<SelfieApi>(component, 67));
      this.timetableRepositoryMain = DoubleCheck.provider(new SwitchingProvider<TimetableRepository>(component, 68));
      this.timetableApi = DoubleCheck.provider(new SwitchingProvider<TimetableApi>(component, 69));
      this.timetableDaoMain = DoubleCheck.provider(new SwitchingProvider<RaceDao2>(component, 70));
    }

    @Override
    public final RetainedComponentBuilder retainedComponentBuilder() {
      return new RetainedComponentBuilder(component);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(component);
    }

    @Override
    public final void inject(EventApplication eventApplication) {
      injectEventApplication(eventApplication);
    }

    /**
     * Sets only three fields on the application. The Bugsnag plugin it receives is the same
     * instance that case 7 registers as the OkHttp event listener, because both read the cached
     * bugsnagPlugin provider.
     */
    private EventApplication injectEventApplication(EventApplication instance) {
      instance.moshi = moshi.get();
      instance.configBridge = configBridge.get();
      instance.bugsnagOkHttpPlugin = bugsnagPlugin.get();
      return instance;
    }

    /**
     * Builds any of the component's bindings from one class, with the id chosen in initialize
     * selecting the case in get(). It caches nothing itself; the DoubleCheck wrapper around it
     * does.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final EventAppComponent component;

      /**
       * Selects the case in get(). Valid values run from 0 through 70, and any other value fails
       * at the default branch.
       */
      public final int id;

      public SwitchingProvider(EventAppComponent component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        // Dependencies are fetched through the component's cached providers, so a call can
        // recurse. For example, case 4 asks case 5 for ArticleApi, case 5 asks case 6 for
        // Retrofit, case 6 asks cases 7 and 0 for OkHttpClient and Moshi, and case 7 in turn asks
        // cases 1 and 2.
        switch (id) {
          case 0:
          // Moshi consults adapters in the order they were added, and the first match wins, so
          // these take precedence over Moshi's built-in handling and ModelAdapterFactory gets
          // first chance at every type. Each enum adapter maps an unrecognized JSON string to its
          // fallback instead of failing: an unknown sport becomes Sport.UNKNOWN and an unknown
          // icon becomes null. nullSafe makes a JSON null decode to null before the enum adapter
          // sees it. Date values are read and written as RFC 3339 text.
          return (T) new Moshi.Builder()
              .add(new ModelAdapterFactory())
              .add(new LocalDateAdapter())
              .add(new ZonedDateTimeAdapter())
              .add(new DurationAdapter())
              .add(EnvelopedAdapterFactory.INSTANCE)
              .add(new CountryAdapter())
              .add(new OnboardingPartAdapter())
              .add(Icon.class, EnumJsonAdapter.create(Icon.class).withUnknownFallback(null).nullSafe())
              .add(Sport.class, EnumJsonAdapter.create(Sport.class).withUnknownFallback(Sport.UNKNOWN).nullSafe())
              .add(DynamicOverlayType.class,
                  EnumJsonAdapter.create(DynamicOverlayType.class).withUnknownFallback(DynamicOverlayType.TRACX).nullSafe())
              .add(TimingLoopType.class,
                  EnumJsonAdapter.create(TimingLoopType.class).withUnknownFallback(TimingLoopType.SPLIT).nullSafe())
              .add(PassingTriggerType.class,
                  EnumJsonAdapter.create(PassingTriggerType.class).withUnknownFallback(PassingTriggerType.TIMELINE).nullSafe())
              .add(Feature.class, EnumJsonAdapter.create(Feature.class).withUnknownFallback(Feature.UNKNOWN).nullSafe())
              .add(RankingStatus.class,
                  EnumJsonAdapter.create(RankingStatus.class).withUnknownFallback(RankingStatus.UNOFFICIAL).nullSafe())
              .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
              .build();

          case 1:
          // This ConfigBridge is read by case 7 for the application id and is passed to
          // PushTokenRepository in case 51.
          return (T) new DefaultEventConfig();

          case 2:
          // One shared plugin: case 7 attaches it as the client's event listener, and inject hands
          // the same object to EventApplication.
          return (T) new BugsnagOkHttpPlugin();

          case 3: {
            // checkNotNullFromProvides throws a NullPointerException if no Application is resolved
            // from the module's context.
            Application application = Preconditions.checkNotNullFromProvides(
                Contexts.getApplication(component.appModule.applicationContext));
            return (T) new FirebaseTracker(FirebaseAnalytics.getInstance(application));
          }

          case 4:
          // Built from the article API and a DAO of the shared database, so first use may also
          // create Retrofit, OkHttpClient, Moshi and the Room database.
          return (T) new ArticleRepository(component.articleApi.get(), component.articleDao.get());

          case 5:
          return (T) component.retrofit.get().create(ArticleApi.class);

          case 6: {
            OkHttpClient client = component.okHttpClient.get();
            Moshi moshi = component.moshi.get();
            // Retrofit asks converter factories in order, so PagedCollectionConverterFactory gets
            // first chance at each body type. MoshiConverterFactory accepts any type, so it must
            // stay last or factories after it would never be consulted.
            return (T) new Retrofit.Builder()
                .client(client)
                .addConverterFactory(new PagedCollectionConverterFactory(moshi))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(Constants.API_BASE_URL)
                .build();
          }

          case 7: {
            Application application = Preconditions.checkNotNullFromProvides(
                Contexts.getApplication(component.appModule.applicationContext));
            ConfigBridge configBridge = component.configBridge.get();
            BugsnagOkHttpPlugin bugsnagPlugin = component.bugsnagPlugin.get();
            // OkHttp runs application interceptors in the order they were added: HeaderInterceptor
            // first, then the optional ApplicationIdInterceptor, then ContextResolver.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HeaderInterceptor());
            // The application id interceptor is only added when the config provides an id
            Number applicationId = configBridge.getAppId();
            // getAppId returns a Number that may be null. A non-null value is narrowed by
            // longValue, so a fractional value such as 12.7 would be sent as 12.
            if (applicationId != null) {
              builder.addInterceptor(new ApplicationIdInterceptor(applicationId.longValue()));
            }
            builder.addInterceptor(new ContextResolver(application));
            // OkHttp consults the authenticator after a 401 response; it returns either a new
            // request to retry or null to give up.
            builder.authenticator(new TokenAuthenticator());
            // The listener receives call events for every request made through this client,
            // including the GPS calls made via gpsRetrofit.
            builder.eventListener(bugsnagPlugin);
            return (T) builder.build();
          }

          case 8:
          // Each DAO case takes its DAO from the one cached EventDatabase, so getting any DAO
          // first builds the database. checkNotNullFromProvides turns a null DAO into an immediate
          // NullPointerException.
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().articleDao());

          case 9: {
            Application application = Preconditions.checkNotNullFromProvides(
                Contexts.getApplication(component.appModule.applicationContext));
            Moshi moshi = component.moshi.get();
            // The database file name is fixed, so renaming it would start from an empty database
            // and leave the old file behind. fallbackToDestructiveMigration makes Room drop and
            // recreate the tables when the schema version changes without a matching migration, so
            // cached data is lost rather than the open failing. The JSON type converter reuses the
            // shared Moshi.
            return (T) Room.databaseBuilder(application, EventDatabase.class, "database_event.db")
                .addTypeConverter(new EventJsonConverter(moshi))
                .addTypeConverter(new GenderConverter())
                .fallbackToDestructiveMigration()
                .build();
          }

          case 10:
          return (T) new ContactRepository(component.contactApi.get(), component.contactDao.get());

          case 11:
          return (T) component.retrofit.get().create(ContactApi.class);

          case 12:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().contactInfoDao());

          case 13:
          // Uses only the remote API; no DAO is passed in for countries.
          return (T) new CountryRepository(component.countryApi.get());

          case 14:
          return (T) component.retrofit.get().create(CountryApi.class);

          case 15:
          // Besides its API and three DAOs, this repository also takes the shared Moshi.
          return (T) new EventRepository(component.eventApi.get(), component.eventDao.get(), component.timingDao.get(), component.participantDao.get(), component.moshi.get());

          case 16:
          return (T) component.retrofit.get().create(EventApi.class);

          case 17:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().deviceDao());

          case 18:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().mireRiaDao());

          case 19:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().eventCategoryDao());

          case 20:
          // The fifth argument is the LivePassingDao held in the field named sponsorDao.
          return (T) new ParticipantsRepository(component.participantApi.get(), component.userDao.get(), component.clubDao.get(), component.eventPartDao.get(), component.sponsorDao.get());

          case 21:
          return (T) component.retrofit.get().create(ParticipantApi.class);

          case 22:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().participantDao());

          case 23:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().participantsDao());

          case 24:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().sportCountDao());

          case 25:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().livePassingDao());

          case 26:
          // The third argument is the PoiCacheDao held in raceSectionDao.
          return (T) new RaceRepository(component.raceApi.get(), component.raceDao.get(), component.raceSectionDao.get());

          case 27:
          return (T) component.retrofit.get().create(RaceApi.class);

          case 28:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().raceDao());

          case 29:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().poiCacheDao());

          case 30:
          // The only dependency is the CountryCountDao, so this repository is built without any
          // network component.
          return (T) new EventFilterRepository(component.gearDao.get());

          case 31:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().countryCountDao());

          case 32:
          // Gets both shortcut DAOs plus ShortcutApi; the fields timetableDao and
          // timetableDaoExtra hold ListShortcutDao and ShortcutDao respectively.
          return (T) new ShortcutRepositoryDependencies(component.timetableDao.get(), component.timetableDaoExtra.get(), component.shortcutApi.get());

          case 33:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().listShortcutDao());

          case 34:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().shortcutDao());

          case 35:
          return (T) component.retrofit.get().create(ShortcutApi.class);

          case 36:
          return (T) new NotificationsRepository(component.notificationApi.get(), component.notificationDao.get());

          case 37:
          return (T) component.retrofit.get().create(NotificationApi.class);

          case 38:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().applicationDao());

          case 39:
          // Shares userDao with the participant, live passing and ranking repositories, and shares
          // anonymousSettingsDao with SettingsRepository.
          return (T) new ProfileRepository(component.profileApi.get(), component.profileDao.get(), component.userDao.get(), component.anonymousSettingsDao.get());

          case 40:
          return (T) component.retrofit.get().create(ProfileApi.class);

          case 41:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().profileDao());

          case 42:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().anonymousSettingsDao());

          case 43:
          return (T) new FollowerRepository(component.followerApi.get());

          case 44:
          return (T) component.retrofit.get().create(FollowerApi.class);

          case 45:
          // Gets only the PreferenceDao held in livePassingDao and nothing from the network.
          return (T) new GpsLiveTrackingRepository(component.livePassingDao.get());

          case 46:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().preferenceDao());

          case 47:
          // Draws on both Retrofit instances: LivePassingApi comes from the main one and
          // GpsTrackingApi from gpsRetrofit.
          return (T) new LivePassingRepository(component.sponsorDao.get(), component.userDao.get(), component.livePassingApi.get(), component.gpsTrackingApi.get());

          case 48:
          return (T) component.retrofit.get().create(LivePassingApi.class);

          case 49:
          return (T) component.gpsRetrofit.get().create(GpsTrackingApi.class);

          case 50: {
            // Uses the same client and Moshi as case 6, but with only the plain Moshi converter
            // and the GPS base URL. PagedCollectionConverterFactory is therefore not applied to
            // GpsTrackingApi bodies.
            OkHttpClient client = component.okHttpClient.get();
            Moshi moshi = component.moshi.get();
            return (T) new Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(Constants.GPS_BASE_URL)
                .build();
          }

          case 51:
          // Also receives the shared ConfigBridge, the same object case 7 reads for the
          // application id.
          return (T) new PushTokenRepository(component.pushTokenApi.get(), component.configBridge.get());

          case 52:
          return (T) component.retrofit.get().create(PushTokenApi.class);

          case 53:
          return (T) new SettingsRepository(component.settingsApi.get(), component.anonymousSettingsDao.get());

          case 54:
          return (T) component.retrofit.get().create(SettingsApi.class);

          case 55:
          return (T) new TimelineRepository(component.timelineDao.get(), component.timelineApi.get());

          case 56:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().locationDao());

          case 57:
          return (T) component.retrofit.get().create(TimelineApi.class);

          case 58:
          // Takes three ranking-related DAOs plus the shared ParticipantDao from userDao.
          return (T) new RankingRepository(component.rankingApi.get(), component.rankingDao.get(), component.rankingStatusDao.get(), component.rankingPositionDao.get(), component.userDao.get());

          case 59:
          return (T) component.retrofit.get().create(RankingApi.class);

          case 60:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().rankingDao2());

          case 61:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().eventListDao());

          case 62:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().zalveZoDao());

          case 63:
          return (T) new SponsorRepository(component.sponsorApi.get(), component.sponsorDaoMain.get());

          case 64:
          return (T) component.retrofit.get().create(SponsorApi.class);

          case 65:
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().sponsorCategoryDao());

          case 66:
          return (T) new SelfieRepository(component.selfieApi.get());

          case 67:
          return (T) component.retrofit.get().create(SelfieApi.class);

          case 68:
          return (T) new TimetableRepository(component.timetableApi.get(), component.timetableDaoMain.get());

          case 69:
          return (T) component.retrofit.get().create(TimetableApi.class);

          case 70:
          // RaceDao2 from the database; it is used only by TimetableRepository, through
          // timetableDaoMain.
          return (T) Preconditions.checkNotNullFromProvides(component.eventDatabase.get().raceDao2());

          // An id with no case here means initialize and this switch disagree. The AssertionError
          // carries the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
}
