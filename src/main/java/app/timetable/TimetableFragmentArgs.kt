/*
 * Carries the race id navigation argument for the timetable screen and rebuilds it from an
 * argument bundle.
 */
package app.timetable

import android.os.Bundle
import androidx.navigation.NavArgs

data class TimetableFragmentArgs(
  val raceId: Long
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): app.timetable.TimetableFragmentArgs {
      bundle.setClassLoader(app.timetable.TimetableFragmentArgs::class.java.classLoader)
      val __raceId : Long
      // The id has no default, so a bundle without the raceId key throws IllegalArgumentException
      // instead of yielding a value.
      if (bundle.containsKey("raceId")) {
        __raceId = bundle.getLong("raceId")
      } else {
        throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
      }
      return app.timetable.TimetableFragmentArgs(__raceId)
    }
  }
}
