/*
 * Receives analytics events, each a type plus detail Bundle, and language changes.
 */
package app.measurement;

import android.os.Bundle;

public interface AnalyticsListener {

  void onEvent(String eventType, Bundle eventDetails);

  void onLanguage(String language);
}
