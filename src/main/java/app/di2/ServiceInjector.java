/*
 * Injects fields into the push message service and the GPS tracking service from providers on the
 * app-wide component. Each public inject method calls a private helper, which sets the fields and
 * returns the same instance. That return value is discarded.
 */
package app.di2;

import nu.veldezo.event_core.feature.push.PushMessageService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

import app.repository.coroutines.ProfileRepository;
import app.gps.usecase.DisableGpsUseCase;

public final class ServiceInjector extends BaseServiceInjector {
  public final EventAppComponent singletonComponent;

  public ServiceInjector(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public void injectPushMessageService(PushMessageService pushMessageService) {
    injectPushMessageService2(pushMessageService);
  }

  @Override
  public void injectGpsTrackingService(GpsTrackingService gpsTrackingService) {
    injectGpsTrackingService2(gpsTrackingService);
  }

  private PushMessageService injectPushMessageService2(PushMessageService instance) {
    instance.moshi = singletonComponent.moshi.get();
    // The livePassingDao field is filled from the sponsorDao provider. Follow the provider, not
    // the field name, when changing types.
    instance.livePassingDao = singletonComponent.sponsorDao.get();
    instance.eventRepository = singletonComponent.eventRepository.get();
    instance.participantsRepository = singletonComponent.participantRepository.get();
    instance.pushTokenRepository = singletonComponent.pushTokenRepository.get();
    instance.notificationRepository = singletonComponent.notificationRepository.get();

    return instance;
  }

  private GpsTrackingService injectGpsTrackingService2(GpsTrackingService instance) {
    // The names differ here too: passingRepository comes from gpsTrackingRepository, and the next
    // two fields come from the livePassing and participant providers.
    instance.passingRepository = singletonComponent.gpsTrackingRepository.get();
    instance.gpsLiveTrackingRepository = singletonComponent.livePassingRepository.get();
    instance.liveTimingRepository = singletonComponent.participantRepository.get();
    // Obtained from its provider, but the value is not used.
    ProfileRepository profileRepository = singletonComponent.profileRepository.get();
    // DisableGpsUseCase makes its own get() calls on the livePassing and participant providers,
    // apart from the ones above. It gets the same objects as the service fields only if those
    // providers return a shared instance.
    instance.trackingConfig = new DisableGpsUseCase(singletonComponent.livePassingRepository.get(), singletonComponent.participantRepository.get());

    return instance;
  }
}
