package app.di2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import nu.veldezo.event_core.feature.push.PushMessageService;
import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

/** The service component: fills the @Inject fields of the app's services. */
public abstract class BaseServiceInjector implements ServiceComponent, GeneratedComponent {
  public abstract void injectPushMessageService(PushMessageService pushMessageService);

  public abstract void injectGpsTrackingService(GpsTrackingService gpsTrackingService);
}
