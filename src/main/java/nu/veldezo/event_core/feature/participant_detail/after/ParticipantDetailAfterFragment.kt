/*
 * Builds the after-race participant detail screen from a ViewModel shared with the parent
 * fragment. onViewCreated sets up three lists: a centered flexbox stats grid, a
 * MellaRelStatsAdapter list and a splits list. The stats grid's column count is only known after
 * the first layout. LiveData from the ViewModel then feeds each list, observed with the view
 * lifecycle so updates stop once the view is gone. openRankings logs an analytics event, then
 * navigates to the ranking list.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.mellarel.MellaRelStatsAdapter
import zallevik.ui.SpacingItemDecoration
import app.participantstats.ParticipantStatsAdapter
import app.splits.SplitsAdapter
import app.ui.lazyNavController
import app.analytics.EventParams
import app.analytics.TrackedEvent
import nu.veldezo.event_core.data.model.Participant
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import kotlin.math.floor
import nu.veldezo.event_core.databinding.ParticipantDetailAfterBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import participantdetail.ParticipantObserver
import participantdetail.StatsListLambda

class ParticipantDetailAfterFragment : Hilt_ParticipantDetailAfterFragment() {

    val binding by viewBinding(ParticipantDetailAfterBinding::bind) {
        splits.adapter = null
    }

    private val argsHelper = this.lazyNavController()
    /**
     * The owner is the parent fragment, so this fragment and its parent get the same ViewModel
     * instance and the same LiveData.
     */
    private val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    private lateinit var statsAdapter: MellaRelStatsAdapter
    private val placeholderAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
        binding.splitsStartTime.setTextColor(ActiveEvent.primaryColor)

        binding.shareResultButton.setText(ActiveEvent.overlayData.buttonTextRes)

        val recyclerView = binding.statsRecycler
        // The column count needs the measured width, so the stats grid is set up only once layout
        // has happened. For a 1080 px width and a 300 px item width, 3.6 floors to 3, and the
        // layout manager and the adapter both get 3 columns.
        recyclerView.doOnLayout {
            // As many columns as fit in the measured width
            val columns = floor(
                recyclerView.measuredWidth.toFloat() /
                    recyclerView.resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
            ).toInt()
            val manager = ParticipantStatsLayoutManager(requireContext(), columns)
            manager.justifyContent = JustifyContent.CENTER
            recyclerView.layoutManager = manager
            recyclerView.adapter = ParticipantStatsAdapter(columns)
            // Stats that came before this first layout, once it is done
            recyclerView.post { viewModel.splitsWithRaceState.value?.let(StatsListLambda(this)) }
        }

        val spacingItem = FlexboxItemDecoration(requireContext()).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.flexbox_spacing))
            setOrientation(FlexboxItemDecoration.HORIZONTAL)
        }

        recyclerView.addItemDecoration(spacingItem)
        // With no item animator, list updates show without change animations.
        recyclerView.itemAnimator = null

        binding.mellarelStatsRecycler.addItemDecoration(SpacingItemDecoration())
        statsAdapter = MellaRelStatsAdapter(viewLifecycleOwner)
        binding.mellarelStatsRecycler.adapter = statsAdapter

        // The splits adapter is a field, so it outlives each view, and the lambda given to
        // viewBinding detaches it from the RecyclerView.
        binding.splits.adapter = placeholderAdapter

        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        viewModel.splitsWithRaceState.observe(viewLifecycleOwner, StatsListLambda(this))

        viewModel.participantState.observe(viewLifecycleOwner) { placeholderAdapter.submitSplits(it, null) }
        // Each isMellaRel value splits into the stats and race state that the adapter takes.
        viewModel.isMellaRel.observe(viewLifecycleOwner) { (stats, raceState) -> statsAdapter.submitSplits(stats, raceState, null) }
    }

    fun openRankings(participant: Participant) {
        // The event carries the participant id and is sent before navigating.
        viewModel.analytics.sender.track(
            TrackedEvent("participant_detail_click_show_rankings", EventParams.ParticipantEvent(participant.id))
        )
        argsHelper.value.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list)
    }

    companion object
}
