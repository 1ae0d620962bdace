/*
 * Shows the event filter as a bottom-sheet dialog that opens fully expanded and lists filter
 * sections through EventFilterAdapter. In onViewCreated the adapter is built from the sports and
 * distance-ordering flag read from the injected ConfigBridge. It receives viewModel::updateFilter
 * as its change callback. LiveData from EventFilterViewModel then drives the screen: isLoading
 * swaps the loader and confirm button, filterStateView pushes state into the adapter, and a true
 * loadingState closes the sheet.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import app.sports.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.datefilter.EventFilterAdapter
import javax.inject.Inject
import app.ui.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import app.ext.viewBinding

@AndroidEntryPoint
class EventFilterBottomSheetFragment :
    Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {
    private val binding by viewBinding(FragmentEventFilterBinding::bind)
    val viewModel by viewModels<EventFilterViewModel>()
    @Inject lateinit var configBridge: ConfigBridge

    private val lifecycleHelper by lazyNavController()

    private lateinit var adapter: EventFilterAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.layoutTransition.apply {
            // Keeps toolbar layout changes from also animating its parent views.
            setAnimateParentHierarchy(false)
        }
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Reset clears the filter through the adapter, while confirm asks the view model to apply
        // it.
        binding.reset.setOnClickListener { adapter.resetFilter() }
        binding.buttonConfirm.setOnClickListener { viewModel.applyFilter() }

        val sports = configBridge.getSports()
        val orderedByDistance = configBridge.isOrderedByDistance()
        adapter = EventFilterAdapter(
            childFragmentManager,
            sports,
            orderedByDistance,
            viewModel::updateFilter
        )
        binding.recycler.adapter = adapter

        // The loader and the confirm button are never shown at the same time.
        viewModel.isLoading.observe(viewLifecycleOwner) { showLoader ->
            binding.loader.isVisible = showLoader
            binding.buttonConfirm.isVisible = !showLoader
        }
        viewModel.filterStateView.observe(viewLifecycleOwner) { filterState ->
            adapter.updateFilter(filterState)
        }
        // A true result dismisses the sheet; false leaves it open.
        viewModel.loadingState.observe(viewLifecycleOwner) { result ->
            if (result) dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet instead
            // of stopping at a collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
}
