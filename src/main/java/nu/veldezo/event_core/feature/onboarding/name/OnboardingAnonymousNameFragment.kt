/*
 * Lets the user enter an anonymous name during onboarding, or switch to registration instead. Text
 * edits flow into the view model through updateName, and the start button passes the current text
 * to sendName. Three observed LiveData values then drive the loader, the start button's enabled
 * state, and leaving the screen once the name is sent.
 */
package nu.veldezo.event_core.feature.onboarding.name

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.NullSafeTextWatcher as TextChangedListener
import app.ext.viewBinding
import onboarding.anonymousname.NavigateBackOrTimelineAction
import onboarding.anonymousname.OnboardingAnonymousNameFragmentArgs
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.databinding.FragmentOnboardingAnonymousNameBinding

@AndroidEntryPoint
class OnboardingAnonymousNameFragment :
    Hilt_OnboardingAnonymousNameFragment(R.layout.fragment_onboarding_anonymous_name) {

    val binding by viewBinding(FragmentOnboardingAnonymousNameBinding::bind)
    private val viewModel: OnboardingAnonymousNameViewModel by viewModels()
    private val navHelper by lazyNavController()
    val navArgs by navArgs<OnboardingAnonymousNameFragmentArgs>()
    val navController get() = navHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            name.apply {
                // Seeds the field from the view model before the listener is attached, so this
                // setText does not go back through updateName.
                setText(viewModel.anonymousName.value)
                editText.addTextChangedListener(TextChangedListener { viewModel.updateName(it) })
            }

            startButton.setOnClickListener {
                viewModel.sendName(name.getText())
            }

            registerButton.apply {
                setTextColor(ActiveEvent.getPrimaryColor())

                setOnClickListener {
                    navHelper.navigate(
                        OnboardingAnonymousNameFragmentDirections.fromAnonymousNameToRegister(
                        )
                    )
                }
            }

            viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
                loader.isVisible = loading
            }
            // Start stays enabled only while the view model reports the name as valid.
            viewModel.nameState.observe(viewLifecycleOwner) { valid ->
                startButton.isEnabled = valid
            }
            viewModel.nameSent.observe(viewLifecycleOwner) {
                // Builds the action for this fragment and invokes it at once, so each nameSent
                // emission triggers it.
                NavigateBackOrTimelineAction(this@OnboardingAnonymousNameFragment)()
            }
        }
    }
}
