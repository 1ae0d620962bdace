/*
 * Shows a participant's in-race details: a grid of stats, a list of mellarel stats and a list of
 * splits, each in its own RecyclerView. The view model comes from the parent fragment, so this
 * fragment shares its data with that parent. onViewCreated sets up the three lists first, then
 * registers four observers on view-model LiveData. Each observer is given this fragment, so it can
 * update the bound views and the adapters, which are public members. The two click handlers each
 * track an analytics event and then navigate.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.mellarel.MellaRelStatsAdapter
import zallevik.ui.SpacingItemDecoration
import app.participantdetail.ParticipantBindObserver
import app.participantdetail.RaceStateSplitsHandler
import app.participantdetail.SplitsHandler
import app.participantdetail.StatsLayoutChangeListener
import app.participantdetail.StatsListBuilder
import app.participantstats.ParticipantStatsAdapter
import app.splits.SplitsAdapter
import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding
import app.ui.lazyNavController
import app.ui.navigateSafely
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.imageloader.ActionGlobalTracking
import nu.veldezo.event_core.data.model.Participant
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import kotlin.math.floor
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager

class ParticipantDetailDuringFragment : Hilt_ParticipantDetailDuringFragment() {

    val binding by viewBinding(ParticipantDetailDuringBinding::bind) {
        mellarelStatsRecycler.adapter = null
        splits.adapter = null
    }

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance.
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    val viewModel by viewModels<ParticipantDetailViewModel>({ requireParentFragment() })

    private val fragmentNavigator by lazyNavController()

    /**
     * These adapters are created once per fragment instance, not once per view, so the same
     * adapters are attached again when the view is recreated. The block passed to viewBinding sets
     * the adapters of two of the recyclers to null.
     */
    val mellarelAdapter = MellaRelStatsAdapter(this)
    val splitsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        binding.splitsStartTime.setTextColor(ActiveEvent.primaryColor)

        binding.statsRecycler.apply {

            // Columns can only be computed once the recycler has a measured width. If it is
            // already laid out with no layout pending, setup happens now. Otherwise
            // StatsLayoutChangeListener is given the recycler and this fragment to finish setup
            // after layout.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {

                // As many columns as items of the fixed item width fit into the measured width
                val columns = floor(
                    measuredWidth.toFloat() / resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
                ).toInt()
                // For example, a measured width of 1080 px and an item width of 300 px gives
                // floor(3.6) = 3 columns. A width narrower than one item gives 0. The layout
                // manager and the adapter get the same count.
                layoutManager = ParticipantStatsLayoutManager(requireContext(), columns).apply {
                    justifyContent = JustifyContent.CENTER
                }
                adapter = ParticipantStatsAdapter(columns)
            } else {
                addOnLayoutChangeListener(StatsLayoutChangeListener(this@apply, this@ParticipantDetailDuringFragment))
            }

            // The decoration is added in both branches, so it also applies when column setup is
            // deferred.
            addItemDecoration(
                FlexboxItemDecoration(requireContext()).apply {
                    setDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.flexbox_spacing
                        )
                    )
                    setOrientation(FlexboxItemDecoration.HORIZONTAL)
                }
            )

            // Disable item animations
            itemAnimator = null
        }


        binding.mellarelStatsRecycler.apply {
            addItemDecoration(SpacingItemDecoration())
            adapter = mellarelAdapter
        }

        binding.splits.adapter = splitsAdapter

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantBindObserver(this@ParticipantDetailDuringFragment))
        viewModel.splitsWithRaceState.observe(viewLifecycleOwner, StatsListBuilder(this@ParticipantDetailDuringFragment))
        viewModel.participantState.observe(viewLifecycleOwner, SplitsHandler(this@ParticipantDetailDuringFragment))

        viewModel.isMellaRel.observe(
            viewLifecycleOwner,
            RaceStateSplitsHandler(this@ParticipantDetailDuringFragment)
        )
    }

    // Shows the participant on the live tracking map
    fun onFollowClicked(participant: Participant) {
        // The event is keyed by participant id. The tracking destination also needs the
        // participant's race id.
        viewModel.analytics.sender.track(
            TrackedEvent("participant_detail_click_show_on_map", EventParams.ParticipantEvent(participant.id))
        )
        fragmentNavigator.navigateSafely(ActionGlobalTracking(participant.id, participant.raceId))
    }

    fun openRankings(participant: Participant) {
        viewModel.analytics.sender.track(
            TrackedEvent("participant_detail_click_show_rankings", EventParams.ParticipantEvent(participant.id))
        )
        // Navigates by action id with no arguments, so no participant is passed to the ranking
        // list from here.
        fragmentNavigator.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list)
    }

    companion object
}
