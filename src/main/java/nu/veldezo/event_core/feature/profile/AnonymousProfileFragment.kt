/*
 * Shows the profile screen for a user who is not logged in: a swipeable tour of every TourItem
 * value with a page indicator, plus login, create-account and settings actions. Login and account
 * creation go through click handlers on a ProfileViewModel shared with the parent fragment. A
 * page-change callback keeps the indicator in step with the pager.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ext.viewBinding
import app.ui.createPressedColorStateList
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import app.ui.tour.TourPagerAdapter
import com.mylaps.eventapp.westminster.R
import com.rd.PageIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import kotlin.LazyThreadSafetyMode
import nu.veldezo.event_core.feature.profile.tour.TourItem

@AndroidEntryPoint
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment() {

    private val binding by viewBinding(FragmentProfileAnonymousBinding::bind)

    // The view model is scoped to the parent fragment
    private val owner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Extras and factory come from the parent when it supplies defaults; otherwise it falls back
     * to empty extras and this fragment's own factory. The fragment must have a parent fragment,
     * because requireParentFragment throws otherwise.
     */
    private val viewModel: ProfileViewModel by createViewModelLazy(ProfileViewModel::class,
        { owner.viewModelStore },
        {
            when (owner) {
                is HasDefaultViewModelProviderFactory -> (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        },
        {
            when (owner) {
                is HasDefaultViewModelProviderFactory -> (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                else -> defaultViewModelProviderFactory
            }
        }
    )

    /**
     * Kept in a field so one instance is registered on the pager; the indicator's selected dot
     * follows the pager's selected page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.pagerIndicator.setSelection(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is reported as logged out each time the view is created, including after the
        // view is recreated.
        viewModel.trackProfileView(isLoggedIn = false)

        binding.settings.setOnClickListener { requireActivity().findNavController(R.id.navigation_host).navigate(R.id.global_settings) }

        binding.login.apply {
            setTextColor(ActiveEvent.primaryColor.createPressedColorStateList())
            setOnClickListener { viewModel.clickHandlers.login(binding.login, binding.createAccountButton) }
        }

        binding.createAccountButton.setOnClickListener { viewModel.clickHandlers.createAccount(binding.createAccountButton) }

        binding.pager.apply {
            adapter = TourPagerAdapter().also { it.addAll(TourItem.values().toList()) }
            registerOnPageChangeCallback(pageChangeCallback)
        }

        binding.pagerIndicator.apply {
            setSelectedColor(ActiveEvent.primaryColor)
            setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))
            // The count is read after the adapter is set above, so it matches the tour length; it
            // becomes 0 if no adapter is present.
            count = binding.pager.adapter?.itemCount ?: 0
        }
    }
}
