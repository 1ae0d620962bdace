package app.di2;

import app.gps.GpsServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import nu.veldezo.event_core.feature.push.PushMessageService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

/** The service component: fills the @Inject fields of the app's services. */
public abstract class BaseServiceInjector implements ServiceComponent, GeneratedComponent, GpsServiceInjector {
  public abstract void injectPushMessageService(PushMessageService pushMessageService);

  public abstract void injectGpsTrackingService(GpsTrackingService gpsTrackingService);

  /** GpsTrackingServiceBase asks the component by this name. */
  @Override
  public final void inject(GpsTrackingService service) {
    injectGpsTrackingService(service);
  }
}
