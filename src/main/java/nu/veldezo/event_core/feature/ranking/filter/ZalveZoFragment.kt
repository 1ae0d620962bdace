/*
 * Shows the ranking filter screen and hands the chosen filters to ZalveZoViewModel. onCreate
 * copies the ranking id from the navigation arguments into the view model. onViewCreated then
 * wires the back, reset and confirm buttons and sets up the list with a FilterItemAdapter. It
 * builds four filter definitions from localized strings, pushes them into viewModel.filterOptions,
 * and observes the view model's loading state and filter items with observers that receive this
 * fragment.
 */
package nu.veldezo.event_core.feature.ranking.filter

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding as FragmentZalveZoBinding
import eventapp.ActiveEvent
import app.ui.lazyNavController
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.shared.data.model.Gender
import zalvezo.FilterItemAdapter
import zalvezo.ZalveZoFragmentArgs
import zalvezo.ZalveZoListObserver
import zalvezo.ZalveZoLoadingObserver
import zalvezo.ZalveZoSpacingDecoration
import zalvezo.ZalveZoValueUpdater
import app.ext.viewBinding

class ZalveZoFragment : Hilt_ZalveZoFragment(R.layout.fragment_ranking_filter) {

    val viewModel: ZalveZoViewModel by viewModels()
    private val navController by lazyNavController()
    val binding by viewBinding(FragmentZalveZoBinding::bind)
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FilterItemAdapter
    private val navArgs: ZalveZoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the ranking id is already set when filter options
        // are pushed and observers attach.
        viewModel.selectedRankingId.value = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.tracker.sender.track(TrackedEvent("ranking_filters_view", EventParams.Basic()))

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        // Tints the loading spinner with the active event's primary colour.
        binding.loader.indeterminateTintList = ActiveEvent.getPrimaryColorStateList()

        binding.reset.setOnClickListener {
            viewModel.resetFilterOptions()
        }

        binding.buttonConfirm.setOnClickListener {
            // Filters are applied before navigating up, so the view model commits the selection
            // before this screen leaves the back stack.
            viewModel.applyFilters()
            navController.navigateUp()
        }

        // The updater is created before the adapter because the adapter takes it as its only
        // constructor argument.
        val filterValueUpdater = ZalveZoValueUpdater(this)
        adapter = FilterItemAdapter(filterValueUpdater)
        binding.recycler.addItemDecoration(ZalveZoSpacingDecoration(this))
        binding.recycler.adapter = adapter

        // Runs inside the context so that getString resolves each label; requireContext succeeds
        // here because the fragment is attached once its view exists.
        with(requireContext()) {
            // Map available sports to options
            val sportsOptions = Sport.values().filter { it != Sport.UNKNOWN }
                .map { TextOption(it.key, getString(it.nameRes)) }

            // Only MALE and FEMALE are offered as gender choices.
            val genderOptions = arrayOf(
                TextOption(
                    Gender.MALE.key,
                    getString(Gender.MALE.translatedName)
                ),
                TextOption(
                    Gender.FEMALE.key,
                    getString(Gender.FEMALE.translatedName)
                )
            ).asList()

            // Each order value matches the option's array position, from 0 to 3; the age slider
            // spans 7.0 to 110.0.
            val filterOptions = arrayOf(
                FilterOption(
                    key = "sport_type",
                    title = getString(R.string.ranking_filter_title_sport),
                    placeholder = getString(R.string.ranking_filter_placeholder_select_sport),
                    inputType = FilterType.TEXT_PICKER,
                    options = sportsOptions,
                    order = 0,
                ),
                FilterOption(
                    key = "gender",
                    title = getString(R.string.ranking_filter_title_gender),
                    placeholder = getString(R.string.ranking_filter_placeholder_select_gender),
                    inputType = FilterType.TEXT_PICKER,
                    options = genderOptions,
                    order = 1,
                ),
                FilterOption(
                    key = "age",
                    title = getString(R.string.ranking_filter_title_age),
                    inputType = FilterType.RANGE_SLIDER,
                    minValue = 7.0,
                    maxValue = 110.0,
                    order = 2,
                ),
                FilterOption(
                    key = "favourites",
                    title = getString(R.string.ranking_filter_title_favourite_participants),
                    inputType = FilterType.TOGGLE,
                    order = 3
                )
            )

            // Reassigned each time the view is created, so the options are rebuilt with freshly
            // resolved strings.
            viewModel.filterOptions.value = filterOptions.asList()
        }

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.isLoading.observe(viewLifecycleOwner, ZalveZoLoadingObserver(this))
        viewModel.filterItems.observe(viewLifecycleOwner, ZalveZoListObserver(this))
    }
}
