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
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.databinding.FragmentOnboardingAnonymousNameBinding

@AndroidEntryPoint
class OnboardingAnonymousNameFragment :
    Fragment(R.layout.fragment_onboarding_anonymous_name) {

    private val binding by viewBinding(FragmentOnboardingAnonymousNameBinding::bind)
    private val viewModel: OnboardingAnonymousNameViewModel by viewModels()
    private val navHelper by lazyNavController()
    private val navArgs by navArgs<OnboardingAnonymousNameFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            name.apply {
                setText(viewModel.anonymousName.value)
                editText.addTextChangedListener(TextChangedListener { viewModel.updateName(it) })
            }

            startButton.setOnClickListener {
                viewModel.sendName(name.getEditTextValue())
            }

            registerButton.apply {
                setTextColor(ActiveEvent.getPrimaryColor())

                setOnClickListener {
                    navHelper.navigate(
                        OnboardingAnonymousNameFragmentDirections.fromAnonymousNameToRegister(
                            navArgs.onboardingState.fromRegister()
                        )
                    )
                }
            }

            viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
                loader.isVisible = loading
            }
            viewModel.nameState.observe(viewLifecycleOwner) { valid ->
                startButton.isEnabled = valid
            }
        }
    }
}
