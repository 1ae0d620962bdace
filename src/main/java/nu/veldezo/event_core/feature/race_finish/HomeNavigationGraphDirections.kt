package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** The graph's global actions that the finish celebration uses (as Safe Args names them). */
object HomeNavigationGraphDirections {
    /** Analyze the result: the finished participant's detail (result, splits, stats). */
    fun actionToAnalyze(participantId: Long): NavDirections = ActionToAnalyze(participantId)

    data class ActionToAnalyze(val participantId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_analyze

        override fun getArguments(): Bundle = Bundle().apply { putLong("participantId", participantId) }
    }
}
