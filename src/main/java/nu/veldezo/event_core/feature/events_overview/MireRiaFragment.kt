/*
 * Shows an overview list of events under a collapsing app bar, opens detail, filter or
 * country-list screens from taps on the list, header and search bar, and sends analytics events on
 * view and event click. onViewCreated wires the refresh control, the offset listener, the adapter
 * and the observers, and the teardown block passed to viewBinding undoes that wiring. The adapter
 * is created lazily from the injected configBridge. App bar offsets drive the two header shapes
 * and decide whether pull-to-refresh is enabled.
 */
package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.sports.ConfigBridge
import app.mireria.MireRiaAdapter
import app.mireria.OverviewDataObserver
import app.mireria.OverviewEventSelected
import app.mireria.OverviewHeaderAnimator
import app.mireria.OverviewRefreshing
import app.ext.onLayoutChanged
import app.ext.viewBinding
import theme.resolveColor as resolveThemeColor
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.databinding.FragmentMireRiaBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import kotlin.math.abs
import kotlin.math.max

@AndroidEntryPoint
class MireRiaFragment :
    Hilt_MireRiaFragment(R.layout.fragment_events_overview),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * The block releases what onViewCreated attached: the offset listener, both shape views and
     * the recycler's adapter.
     */
    val binding by viewBinding(FragmentMireRiaBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@MireRiaFragment)
        shapeLeft = null
        shapeRight = null
        recycler.adapter = null
    }

    internal val viewModel: MireRiaViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val navController by lazyNavController()

    @Inject
    lateinit var configBridge: ConfigBridge

    /**
     * Lazy, so configBridge is first read in onViewCreated, after Hilt has injected it; reading it
     * before injection would throw because the property is lateinit.
     */
    val adapter by lazy {

        val sports = configBridge.getSports()

        MireRiaAdapter(
            compact = true,
            supportedSports = sports,
            onFilterChanged = { item ->
                when (item) {
                    is Event -> {

                        val eventId = item.eventId

                        viewModel.tracker.sender.send(
                            TrackedEvent(
                                "event_overview_click_event",
                                EventParams.EventInfo(
                                    eventId,
                                    item.eventName
                                )
                            )
                        )

                        val action = MireRiaFragmentDirections.actionGlobalEventDetailBottomSheet(eventId)
                        navController.navigateSafely(action)
                    }
                    is EventFilterPreset -> {
                        val action = MireRiaFragmentDirections.actionGlobalZalleVik(item, -1L, false)
                        navController.navigateSafely(action)
                    }
                }
            },
            onHeaderClicked = {
                navController.navigate(
                    R.id.action_events_overview_to_countryListFragment,
                )
            },
            onEventClicked = {
                mainViewModel.onFavouriteClicked(requireContext(), it)
            }
        )
    }

    /**
     * Found by tag in onViewCreated; either stays null if the header has no view with that tag,
     * and onOffsetChanged then skips it.
     */
    var shapeRight: View? = null
    var shapeLeft: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so recreating only the view does not resend
        // this event.
        viewModel.tracker.sender.send(TrackedEvent("event_overview_view", EventParams.None))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        shapeLeft = header.findViewWithTag("shapeLeft")
        shapeRight = header.findViewWithTag("shapeRight")

        swipeRefresh.setColorSchemeColors(resolveThemeColor(R.attr.colorPrimary, swipeRefresh))
        swipeRefresh.setOnRefreshListener { viewModel.retrieveOverview() }

        // Registered here and removed in the binding teardown.
        appBarLayout.addOnOffsetChangedListener(this@MireRiaFragment)

        searchBarInput.setOnClickListener {
            navController.navigateSafely(
                MireRiaFragmentDirections.actionMireRiaToCountryListFragment()
            )
        }

        recycler.adapter = adapter

        header.onLayoutChanged(OverviewHeaderAnimator(this@MireRiaFragment))

        mainViewModel.eventFlow.observe(viewLifecycleOwner, OverviewEventSelected(this@MireRiaFragment)::invoke)

        viewModel.refreshing.observe(viewLifecycleOwner, OverviewRefreshing(this@MireRiaFragment)::invoke)

        // The events
        viewModel.overview.observe(viewLifecycleOwner, OverviewDataObserver(this@MireRiaFragment))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val abs = abs(verticalOffset)
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so
        // refresh works only when the bar is fully expanded.
        binding.swipeRefresh.isEnabled = verticalOffset >= 0
        // Collapse fraction, for example offset -100 with totalScrollRange 200 gives 0.5, and then
        // progress2 is 0.1.
        val progress: Float = abs.toFloat() / appBarLayout.totalScrollRange.toFloat()
        val progress2 = max(progress - 0.4f, 0f)

        // The left shape slides left by up to its full width, while the right shape moves only
        // after 40% collapse and reaches 0.6 of its width when fully collapsed.
        shapeLeft?.apply {
            translationX = -measuredWidth * progress
        }

        shapeRight?.apply {
            translationX = measuredWidth * progress2
        }
    }
}
