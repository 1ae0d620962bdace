/*
 * Shows a bottom sheet where the user enters, confirms or unlinks a start number. It wires views
 * to ProfileStartNumberViewModel and the activity-scoped MainViewModel. The dialog opens fully
 * expanded. onViewCreated logs a view event, prepares animations and click handlers, and then
 * attaches lifecycle-bound observers to the profile, start number, submit-enabled and UI state
 * streams. UI state has two observers: an inline one that sets the status icon, and
 * StartNumberStateRenderer.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.westminster.R

import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.addTextWatcher
import app.ext.observeSafe
import app.ext.viewBinding
import app.profile.startnumber.ButtonEnabledListener
import app.profile.startnumber.ButtonTextListener
import app.profile.startnumber.ConnectionStatusListener
import app.profile.startnumber.ProfileObserver
import app.profile.startnumber.ProfileStartNumberBottomSheetFragmentArgs as StartNumberFragmentArgs
import app.profile.startnumber.StartNumberTextListener
import app.ui.lazyNavController

import dagger.hilt.android.AndroidEntryPoint

import eventapp.ActiveEvent

import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)

    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    private val fragmentHelper = lazyNavController()

    val navArgs: StartNumberFragmentArgs by navArgs()

    private lateinit var shakeAnimation: Animation

    /**
     * skipCollapsed together with STATE_EXPANDED opens the sheet at full height, and a downward
     * drag hides it instead of stopping at a collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.run {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is sent each time the view is created, not only on the first show.
        startNumberViewModel.senderWrapper.sender.send(
            TrackedEvent("connect_start_number_view", EventParams.Default())
        )

        binding.run {
            // Turning off parent-hierarchy animation stops these containers' layout transitions
            // from animating their ancestors when children show or hide.
            container.layoutTransition.setAnimateParentHierarchy(false)
            content.layoutTransition.setAnimateParentHierarchy(false)
            (startNumberLayout.container as FrameLayout).layoutTransition.setAnimateParentHierarchy(false)

            // The animation is loaded once per view and reused for every state. It needs
            // requireContext, so it is set here rather than at field initialisation.
            shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

            loader.indeterminateTintList = ActiveEvent.getPrimaryColorStateList()

            (startNumberLayout.startNumberInput as AppCompatEditText)
                .addTextWatcher(StartNumberTextListener(this@ProfileStartNumberBottomSheetFragment))

            // Any return value is ignored. The screen changes only through the observed streams
            // below.
            confirm.setOnClickListener { startNumberViewModel.updateStartNumber() }

            connectButton.setOnClickListener {
                // When fromOnboarding is true, closing goes through the nav controller's
                // navigateUp. Otherwise the dialog is dismissed directly.
                if (navArgs.fromOnboarding) {
                    fragmentHelper.value.navigateUp()
                } else {
                    dismiss()
                }
            }

            disconnectButton.apply {
                setTextColor(ActiveEvent.getPrimaryColor())

                setOnClickListener {
                    startNumberViewModel.unlinkStartNumber()
                }
            }

            // Content is shown and the loader is hidden up front. Nothing in this method turns the
            // loader back on.
            loader.isVisible = false
            content.isVisible = true

            mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this@ProfileStartNumberBottomSheetFragment))

            // Only Linked and Invalid reach the icon. Every other state returns early and leaves
            // the icon and buttons as they were.
            startNumberViewModel.uiState.observe(viewLifecycleOwner) { state ->
                if (state !is ProfileStartNumberViewModel.UiState.Linked && state !is ProfileStartNumberViewModel.UiState.Invalid) return@observe
                // This is true for Linked and false for Invalid, since the early return already
                // filtered out other states.
                val it = state is ProfileStartNumberViewModel.UiState.Linked
                startNumberLayout.imageIcon.apply {
                    isVisible = true
                    // Linked reveals both buttons, but nothing here hides them again if a later
                    // state is Invalid.
                    if (it) {
                        setImageResource(R.drawable.ic_check_round)
                        connectButton.isVisible = true
                        disconnectButton.isVisible = true
                    } else {
                        setImageResource(R.drawable.ic_warning)
                    }
                    // Both outcomes replay the same shake animation.
                    startAnimation(shakeAnimation)
                }
                startNumberLayout.startNumberInput.isVisible = true
            }

            startNumberViewModel.startNumber.observe(viewLifecycleOwner, ConnectionStatusListener(this@ProfileStartNumberBottomSheetFragment))

            startNumberViewModel.submitEnabled.observe(viewLifecycleOwner, ButtonEnabledListener(this@ProfileStartNumberBottomSheetFragment))

            // This renderer and the inline observer above both receive every uiState value.
            startNumberViewModel.uiState.observe(viewLifecycleOwner, StartNumberStateRenderer(this@ProfileStartNumberBottomSheetFragment))
        }
    }
}
