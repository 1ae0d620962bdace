package app.measurement;

import ab.o_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.m1_2;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import p4.m_2;

import v.j_2;

public final class FcmAnalyticsListener implements AnalyticsListener {

  public static volatile FcmAnalyticsListener instance;

  public final j_2 appMeasurement;

  public FcmAnalyticsListener(j_2 appMeasurement) {
    m_2.h(appMeasurement);
    this.appMeasurement = appMeasurement;
    new ConcurrentHashMap();
  }

  @Override
  public void onEvent(String eventType, Bundle eventDetails) {
    // Nothing is logged when the "fcm" origin is excluded.
    if (i7.a_2.b.contains("fcm")) {
      return;
    }

    boolean isSafeEvent = !i7.a_2.a.contains(eventType);
    Iterator it = i7.a_2.c.iterator();
    while (true) {
      if (!it.hasNext()) {
        break; // No blocked params present.
      }
      if (eventDetails.containsKey((String) it.next())) {
        isSafeEvent = false;
        break;
      }
    }
    if (!isSafeEvent) {
      return;
    }

    if ("_cmp".equals(eventType)) {
      boolean isSafeCampaign = !i7.a_2.b.contains("fcm");
      Iterator it3 = i7.a_2.c.iterator();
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

    m1_2 measurement = (m1_2) appMeasurement.q;
    o_2.d(measurement, "fcm", eventType, eventDetails, true);
  }

  @Override
  public void onLanguage(String languageCode) {
    if (i7.a_2.b.contains("fcm")) {
      return;
    }

    m1_2 measurement = (m1_2) appMeasurement.q;
    measurement.b(new c1_2(measurement, "fcm", "_ln", languageCode, true));
  }
}
