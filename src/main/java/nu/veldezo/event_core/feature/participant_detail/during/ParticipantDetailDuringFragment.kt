package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.mellarel.MellaRelStatsAdapter
import app.mellarel.SpacingItemDecoration
import app.participantdetail.ParticipantBindObserver
import app.participantdetail.RaceStateSplitsHandler
import app.participantdetail.SplitsHandler
import app.participantdetail.StatsLayoutChangeListener
import app.participantdetail.StatsListBuilder
import app.participantstats.ParticipantStatsAdapter
import app.splits.SplitsAdapter
import app.ui.binding.ParticipantDetailDuringBinding
import app.ui.lazyNavController
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import kotlin.math.floor
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager

class ParticipantDetailDuringFragment : Hilt_ParticipantDetailDuringFragment() {

    private val binding by viewBinding(ParticipantDetailDuringBinding::bind) {
        mellarelStatsRecycler.adapter = null
        splits.adapter = null
    }

    private val viewModel by viewModels<ParticipantDetailViewModel>(::requireActivity)

    private val fragmentNavigator by lazyNavController()

    private val mellarelAdapter = MellaRelStatsAdapter(this)
    private val splitsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        binding.splitsStartTime.setTextColor(ActiveEvent.primaryColor)

        binding.statsRecycler.apply {

            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {

                // As many columns as items of the fixed item width fit into the measured width
                val columns = floor(
                    measuredWidth.toFloat() / resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
                ).toInt()
                layoutManager = ParticipantStatsLayoutManager(requireContext(), columns).apply {
                    justifyContent = JustifyContent.CENTER
                }
                adapter = ParticipantStatsAdapter(columns)
            } else {
                addOnLayoutChangeListener(StatsLayoutChangeListener(this@apply, this@ParticipantDetailDuringFragment))
            }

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

        viewModel.participant.observe(viewLifecycleOwner, ParticipantBindObserver(this@ParticipantDetailDuringFragment))
        viewModel.splitsWithRaceState.observe(viewLifecycleOwner, StatsListBuilder(this@ParticipantDetailDuringFragment))
        viewModel.participantState.observe(viewLifecycleOwner, SplitsHandler(this@ParticipantDetailDuringFragment))

        viewModel.isMellaRel.observe(
            viewLifecycleOwner,
            RaceStateSplitsHandler(this@ParticipantDetailDuringFragment)
        )
    }

    companion object
}
