/*
 * Shows a race's name, participant counts, records, length, average age and points of interest in
 * a bottom sheet that opens fully expanded. Every field is filled by observing JalnoRexViewModel's
 * LiveData with the view lifecycle. The fragment starts TrackingState when the view is created and
 * stops it in the block given to viewBinding, dimming the sheet while no location is known.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import com.mylaps.eventapp.westminster.databinding.FragmentRaceDetailBottomSheetBinding
import eventapp.ActiveEvent
import app.ext.viewBinding
import app.ui.lazyNavController
import nu.veldezo.event_core.data.model.UnitDistance
import app.preferences.AppPreferences
import app.jalnorex.poi.PoiAdapter
import app.jalnorex.poi.PoiSelectedLambda
import base.loading
import tracking.TrackingState

/**
 * Bottom sheet that shows statistics about the current race, including PoI's
 */
@AndroidEntryPoint
class JalnoRexBottomSheetFragment : Hilt_JalnoRexBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    /**
     * The block stops TrackingState and removes this view's location observers, pairing with the
     * start call at the end of onViewCreated; when it runs is decided by viewBinding.
     */
    private val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) {
        TrackingState.stop(requireContext())
        TrackingState.location.removeObservers(viewLifecycleOwner)
    }
    private val viewModel by viewModels<JalnoRexViewModel>()
    val navController by lazyNavController()
    private lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable parent hierarchy animations
        binding.bottomSheet.layoutTransition.setAnimateParentHierarchy(false)
        binding.poiContainer.layoutTransition.setAnimateParentHierarchy(false)
        binding.loadingIndicator.setIndicatorColor(ActiveEvent.primaryColor)

        // Each tapped point of interest is handed to a PoiSelectedLambda built around this
        // fragment.
        poiAdapter = PoiAdapter {
            PoiSelectedLambda(this)(it)
        }
        // A zero change duration stops submitList updates from running the change animation on
        // rows.
        binding.poiRecycler.itemAnimator?.changeDuration = 0
        binding.poiRecycler.adapter = poiAdapter
        // The when covers exactly KILOMETERS and MILES, so a new UnitDistance value needs its own
        // subtitle branch here.
        binding.lengthSubtitle.text = when (AppPreferences.unitDistance) {
            UnitDistance.KILOMETERS -> getString(R.string.race_detail_statistics_total_kilometers)
            UnitDistance.MILES -> getString(R.string.race_detail_statistics_total_miles)
        }

        // A null loading value counts as hidden.
        viewModel.loading.observe(viewLifecycleOwner, Observer { visible ->
            binding.loadingIndicator.isVisible = visible == true
        })
        viewModel.race.observe(viewLifecycleOwner, Observer { race ->
            if (race != null) {
                binding.actionButton.text = race.name
            }
        })
        viewModel.raceStats.observe(viewLifecycleOwner, Observer { statistics ->
            with(statistics) {
                // Counts are zero-padded to three digits: 7 becomes "007", null becomes "000", and
                // 1234 stays "1234".
                binding.amountMen.text = (maleParticipantsCount ?: 0).toString().padStart(3, '0')
                binding.amountWomen.text = (femaleParticipantsCount ?: 0).toString().padStart(3, '0')
                binding.recordMen.text = maleRecord
                binding.recordWomen.text = femaleRecord
                // The length comes from race.value, which is the race these statistics were mapped
                // from.
                binding.length.text = viewModel.race.value?.formatDistance(requireContext(), false)
                // Average age is padded to two digits, so 5 shows as "05".
                binding.averageAge.text = (averageAge ?: 0).toString().padStart(2, '0')
            }
        })
        viewModel.poiCache.observe(viewLifecycleOwner, Observer {
            // The container is hidden when the cache is null or has no points, and submitting null
            // clears the list.
            binding.poiContainer.isVisible = it?.pois?.isNotEmpty() == true
            poiAdapter.submitList(it?.pois)
        })
        // The sheet is drawn at half opacity while no location is known.
        TrackingState.location.observe(viewLifecycleOwner, Observer { location ->
            binding.bottomSheet.alpha = if (location != null) 1F else 0.5F
        })

        TrackingState.start(requireContext(), 30000L)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Opening expanded with skipCollapsed set means a dismiss drag hides the sheet instead
            // of stopping at a collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
}
