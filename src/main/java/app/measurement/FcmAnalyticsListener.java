/*
 * Forwards analytics events and language changes to the measurement SDK under the "fcm" origin,
 * after filtering out reserved names. onEvent drops an event whose name is reserved or whose
 * details hold a reserved parameter key. Campaign events ("_cmp") get a second parameter scan and
 * are tagged before logging. onLanguage stores the language as the "_ln" user property.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class FcmAnalyticsListener implements AnalyticsListener {

  public static volatile FcmAnalyticsListener instance;

  // Measurement's own origins, events and parameters, which other origins may not log.
  private static final List<String> BLOCKED_ORIGINS = Arrays.asList("auto", "app", "am");
  private static final List<String> BLOCKED_EVENTS = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
  private static final List<String> BLOCKED_PARAMS = Arrays.asList("_r", "_dbg");

  public final AppMeasurementSdk appMeasurement;

  public FcmAnalyticsListener(AppMeasurementSdk appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    new ConcurrentHashMap();
  }

  @Override
  public void onEvent(String eventType, Bundle eventDetails) {
    // Nothing is logged when the "fcm" origin is excluded.
    if (BLOCKED_ORIGINS.contains("fcm")) {
      return;
    }

    // For example "_s" makes this false at once; the loop below can also clear it when details
    // contain "_r" or "_dbg".
    boolean isSafeEvent = !BLOCKED_EVENTS.contains(eventType);
    Iterator it = BLOCKED_PARAMS.iterator();
    while (true) {
      if (!it.hasNext()) {
        break; // No blocked params present.
      }
      // eventDetails must not be null, or this call throws a NullPointerException.
      if (eventDetails.containsKey((String) it.next())) {
        isSafeEvent = false;
        break;
      }
    }
    if (!isSafeEvent) {
      return;
    }

    // Campaign events are scanned again and then tagged with "_cis" set to "fcm_integration"; the
    // caller's Bundle is modified in place.
    if ("_cmp".equals(eventType)) {
      boolean isSafeCampaign = !BLOCKED_ORIGINS.contains("fcm");
      Iterator it3 = BLOCKED_PARAMS.iterator();
      while (true) {
        if (!it3.hasNext()) {
          break; // No blocked params present.
        }
        if (eventDetails.containsKey((String) it3.next())) {
          isSafeCampaign = false;
          break;
        }
      }
      if (!isSafeCampaign) {
        return;
      }
      eventDetails.putString("_cis", "fcm_integration");
    }

    appMeasurement.logEvent("fcm", eventType, eventDetails);
  }

  @Override
  public void onLanguage(String languageCode) {
    if (BLOCKED_ORIGINS.contains("fcm")) {
      return;
    }

    appMeasurement.setUserProperty("fcm", "_ln", languageCode);
  }
}
