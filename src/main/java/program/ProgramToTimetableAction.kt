/*
 * Navigation direction from the program bottom sheet to the timetable screen, carrying the chosen
 * race id as a Long argument under the "raceId" key.
 */
package program

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ProgramToTimetableAction(val raceId: Long) : NavDirections {
    override fun getActionId() = R.id.action_programBottomSheetFragment_to_timetableFragment
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putLong("raceId", raceId)
        return bundle
    }

    override fun toString() = "ActionProgramBottomSheetFragmentToTimetableFragment(raceId=$raceId)"
}
