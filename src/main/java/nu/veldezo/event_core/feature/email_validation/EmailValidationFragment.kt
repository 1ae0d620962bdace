package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.emailvalidation.EmailValidationFragmentArgs
import app.emailvalidation.LoadingStateAction
import app.emailvalidation.ResendEmailAction
import app.ext.viewBinding
import app.ui.IndexedClickListener
import app.ui.clicks2.ClickDispatcher
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding

@AndroidEntryPoint
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {

    val binding by viewBinding(FragmentEmailValidationBinding::bind)
    private val viewModel: EmailValidationViewModel by viewModels()
    private val scopeProvider by lazyNavController()
    private val args: EmailValidationFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Set icon and other colors
        binding.icon.imageTintList = ActiveEvent.primaryColorStateList
        binding.email.text = args.email
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.confirmButton.setOnClickListener(ClickDispatcher(4, this))

        binding.resendButton.setTextColor(ActiveEvent.primaryColor)
        binding.resendButton.setOnClickListener(IndexedClickListener(1, this))

        viewModel.resendEmailState.observe(viewLifecycleOwner, ResendEmailAction(this))

        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateAction(this))
    }
}
