package nu.veldezo.event_core.feature.participants

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** FindParticipantsFragment's actions (as Safe Args names them): the search opens SearchParticipantsFragment. */
object FindParticipantsFragmentDirections {
    fun toSearch(): NavDirections = ActionOnlyNavDirections(R.id.toSearch)
}
