/*
 * Shows the event's races in a bottom sheet that opens fully expanded, and tapping a race opens
 * its timetable by race id. The view model supplies the observed race list and the sender used to
 * log the screen view. The adapter is created once per fragment but attached to each new view, and
 * the binding's block detaches it again.
 */
package nu.veldezo.event_core.feature.program

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.viewBinding
import com.mylaps.eventapp.westminster.databinding.FragmentProgramBottomSheetBinding
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import program.ProgramRacesAdapter
import program.ProgramRacesListener
import program.ProgramToTimetableAction

@AndroidEntryPoint
class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    /**
     * The adapter field outlives each view, so this block clears it from the recycler to keep an
     * old RecyclerView from staying linked to it.
     */
    val binding by viewBinding(FragmentProgramBottomSheetBinding::bind) {
        raceRecycler.adapter = null
    }

    private val viewModelDelegate: ProgramViewModel by viewModels()

    private val navController by lazyNavController()

    val adapter: ProgramRacesAdapter =
        ProgramRacesAdapter(this@ProgramBottomSheetFragment) {
            navController.navigateSafely(ProgramToTimetableAction(raceId = it.id))
        }

    /**
     * The cast assumes the superclass dialog is a BottomSheetDialog. skipCollapsed makes the sheet
     * hide instead of stopping at its collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view logs the event again.
        viewModelDelegate.actions.sender.send(TrackedEvent("program_view", EventParams.Default()))

        // Needs the container to have a LayoutTransition. Without this call, its animations would
        // also run on ancestor layouts.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.raceRecycler.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModelDelegate.races.observe(
            viewLifecycleOwner,
            ProgramRacesListener(this@ProgramBottomSheetFragment)
        )
    }
}
