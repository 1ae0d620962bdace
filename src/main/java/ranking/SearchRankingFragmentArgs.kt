/*
 * Holds the race and ranking ids given to the search ranking screen and rebuilds them from a
 * navigation Bundle, throwing IllegalArgumentException when either id is missing.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavArgs
import util.LayoutInflaters

data class SearchRankingFragmentArgs(val raceId: Long, val rankingId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchRankingFragmentArgs {
            // raceId's presence is checked through LayoutInflaters.hasArgument, while rankingId is
            // checked with containsKey.
            if(!LayoutInflaters.hasArgument(bundle, "bundle", SearchRankingFragmentArgs::class.java, "raceId")) {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
            }

            // Bundle.getLong returns 0 for a missing key, so without the presence checks an absent
            // id would silently become 0.
            val raceId = bundle.getLong("raceId")
            if(!bundle.containsKey("rankingId")) {
                throw IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue");
            }

            return SearchRankingFragmentArgs(raceId, bundle.getLong("rankingId"))
        }
    }
}
