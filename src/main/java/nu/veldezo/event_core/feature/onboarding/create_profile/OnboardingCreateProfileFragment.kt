/*
 * Shows the create-profile onboarding screen and sends the user on to registration when the
 * continue button is pressed, using the generated navigation direction and a lazily resolved nav
 * controller.
 */
package nu.veldezo.event_core.feature.onboarding.create_profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.databinding.FragmentOnboardingCreateProfileBinding

@AndroidEntryPoint
class OnboardingCreateProfileFragment : Hilt_OnboardingCreateProfileFragment(R.layout.fragment_onboarding_create_profile) {

    /**
     * Binding is read only inside onViewCreated, after the layout passed to the constructor has
     * been inflated.
     */
    private val binding by viewBinding(FragmentOnboardingCreateProfileBinding::bind)
    private val viewModel by viewModels<OnboardingCreateProfileViewModel>()
    private val navHelper by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener {
            navHelper.navigate(OnboardingCreateProfileFragmentDirections.fromCreateProfileToRegister())
        }
    }
}
