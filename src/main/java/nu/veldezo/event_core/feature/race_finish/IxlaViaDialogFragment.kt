/*
 * Race-finish dialog for the participant whose id arrives in the navigation arguments. onCreate
 * gives that id to the view model, whose finishTime then follows the participant. onViewCreated
 * logs a view event, wires the close, analyze and share buttons, and starts confetti after layout.
 * It also hands participant updates to ParticipantObserver.
 */
package nu.veldezo.event_core.feature.race_finish

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.onLayoutChanged as afterLayout
import app.ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentIxlaViaDialogBinding
import ixlavia.ConfettiAnimationInitializer
import ixlavia.ParticipantObserver
import ixlavia.IxlaViaDialogFragmentArgs
import app.ui.lazyNavController

@AndroidEntryPoint
class IxlaViaDialogFragment : Hilt_IxlaViaDialogFragment(R.layout.fragment_ixla_via_dialog) {
    val binding by viewBinding(FragmentIxlaViaDialogBinding::bind)
    private val viewModel by viewModels<IxlaViaViewModel>()
    private val navController by lazyNavController()
    private val args by navArgs<IxlaViaDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is set before the view exists, so finishTime already has a source when its
        // observer is added at the end of onViewCreated.
        viewModel.finishTimeData.value = args.participantId
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.finishRepository.sender.logEvent(TrackedEvent("race_finish_view", EventParams.DefaultEvent()))

        binding.close.setOnClickListener {
            navController?.popBackStack()
        }

        binding.analyzeButton.setTextColor(ActiveEvent.primaryColor)
        binding.analyzeButton.setOnClickListener {
            // Analyze opens for the same participant id this dialog was given.
            navController?.navigate(HomeNavigationGraphDirections.actionToAnalyze(args.participantId))
        }

        binding.shareButton.setText(ActiveEvent.overlayData.buttonTextRes)
        binding.shareButton.setOnClickListener {
            lifecycleScope.launch {
                // Sharing needs a loaded participant, so while finishTime is null the tap does
                // nothing.
                shareFinishOverlay(requireActivity(), viewModel.finishTime.value ?: return@launch)
            }
        }

        // Confetti setup is deferred to the confetti view's layout callback.
        binding.confetti.afterLayout(ConfettiAnimationInitializer(this))

        viewModel.finishTime.observe(viewLifecycleOwner, ParticipantObserver(this))
    }
}
