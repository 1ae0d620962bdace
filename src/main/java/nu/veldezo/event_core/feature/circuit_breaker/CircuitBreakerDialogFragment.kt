/*
 * Blocking dialog shown while the circuit breaker is active. On each view creation it logs a
 * "circuit_breaker_view" analytics event, tints the progress bar, icon and icon background with
 * the active event's primary colour, and sends close-app clicks to the activity-scoped
 * MainViewModel. Two observers bound to the view lifecycle drive the rest: a timer LiveData built
 * from the view model's start time feeds CircuitBreakerTextUpdater, and the status LiveData feeds
 * CircuitBreakerRetryHandler.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.circuitbreaker.CircuitBreakerRetryHandler
import app.circuitbreaker.CircuitBreakerTextUpdater
import app.circuitbreaker.CircuitBreakerTimerJob
import com.mylaps.eventapp.westminster.databinding.FragmentCircuitBreakerDialogBinding
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import livedata.LiveDataBuilder
import nu.veldezo.event_core.feature.main.MainViewModel
import app.ext.viewBinding

@AndroidEntryPoint
class CircuitBreakerDialogFragment : Hilt_CircuitBreakerDialogFragment(R.layout.fragment_circuit_breaker_dialog) {
    val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)
    private val circuitBreakerViewModel: CircuitBreakerDialogViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call installs the rounded outline from EventBaseDialogFragment.
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view logs the event again.
        circuitBreakerViewModel.repository.sender.track(
            TrackedEvent("circuit_breaker_view", EventParams.Default())
        )

        // Back presses and taps outside the dialog do not dismiss it.
        isCancelable = false

        binding.progress.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.iconBackground.backgroundTintList = ActiveEvent.primaryColorStateList
        binding.icon.imageTintList = ActiveEvent.primaryColorStateList

        binding.closeAppButton.setOnClickListener {
            mainViewModel.closeApp()
        }

        // The start time comes from the view model, so a recreated view keeps counting from the
        // first creation instead of restarting.
        LiveDataBuilder.create(
            CircuitBreakerTimerJob(circuitBreakerViewModel.startTime, circuitBreakerViewModel)
        ).observe(viewLifecycleOwner, CircuitBreakerTextUpdater(this))
        circuitBreakerViewModel.status.observe(viewLifecycleOwner, CircuitBreakerRetryHandler(this))
    }
}
