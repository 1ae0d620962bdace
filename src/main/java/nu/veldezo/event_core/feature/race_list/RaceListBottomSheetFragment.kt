/*
 * Shows the races in a bottom sheet and returns the one the user picks. The view model's races
 * LiveData is observed with a RaceListObserver built from this fragment, and the adapter is
 * attached to the recycler. Tapping a race posts its id as a fragment result under
 * "request_selected_race" and then closes the sheet by navigating up.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.westminster.R
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import racelist.RaceListAdapter
import racelist.RaceListBottomSheetFragmentArgs
import racelist.RaceListObserver
import app.ui.lazyNavController

class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    private val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) {
        // The recycler's adapter reference is cleared here, while the adapter field below stays
        // with the fragment.
        recycler.adapter = null
    }

    private val viewModel: RaceListViewModel by viewModels()

    private val navController by lazyNavController()

    val args: RaceListBottomSheetFragmentArgs by navArgs()

    /**
     * Created once per fragment instance, so it is attached again at each view creation. Whoever
     * listens must use the same request and bundle keys.
     */
    val adapter = RaceListAdapter { race ->
        setFragmentResult("request_selected_race", bundleOf("key_selected_race" to race.id))
        navController.navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = adapter

        // Observe races
        viewModel.races.observe(viewLifecycleOwner, RaceListObserver(this))
    }
}
