/*
 * Wires the pin code screen's buttons to its view model. Digit and backspace taps edit the pin
 * that the view model holds. Observers redraw the participant, the pin dots and the loading
 * overlay; a refused pin shakes the dots, and an accepted one navigates back. The participant is
 * loaded from the navigation arguments only when the view model has none yet.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ext.viewBinding
import app.ui.lazyNavController
import app.valtebex.ParticipantObserver
import app.valtebex.PinDotsUpdater
import app.valtebex.ShowLoadingOverlay
import app.valtebex.ValteBexFragmentArgs
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentValteBexBinding
import util.navigate

/**
 * Pin code screen of a private participant: the entered pin code follows the participant.
 */
@AndroidEntryPoint
class ValteBexFragment : Hilt_ValteBexFragment(R.layout.fragment_valte_bex) {

    val binding by viewBinding(FragmentValteBexBinding::bind)
    val viewModel by viewModels<ValteBexViewModel>()
    val navController by lazyNavController()
    private val args by navArgs<ValteBexFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        // Tints the spinner with the active event's primary color.
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.buttonScanQr.setOnClickListener { navigate(R.id.action_valteBexFragment_to_scanQrFragment, navController) }
        binding.buttonBackspace.setOnClickListener { viewModel.deleteLast() }
        // The list is in digit order, so forEachIndexed's index is the digit itself: the button at
        // index 7, digit7, appends 7.
        with(binding) { listOf(digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9) }
            .forEachIndexed { digit, button -> button.setOnClickListener { viewModel.appendDigit(digit) } }

        // Observing with viewLifecycleOwner removes these observers together with the view, so a
        // recreated view registers them once again and not twice.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver<Participant>(this))
        viewModel.pinCode.observe(viewLifecycleOwner, PinDotsUpdater(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ShowLoadingOverlay(this))
        // The shake animation is loaded once per view and restarted for each refused pin.
        viewModel.pinError.observe(viewLifecycleOwner) { binding.pinDots.root.startAnimation(shakeAnimation) }
        // Followed: back to where the participant was chosen
        viewModel.participantResult.observe(viewLifecycleOwner) { navController.navigateUp() }

        // The view model outlives a recreated view, so an already loaded participant is not
        // fetched again. If an earlier load failed, the value is still null and the load runs
        // again here.
        if (viewModel.participant.value == null) viewModel.loadParticipant(args.participantId)
    }
}
