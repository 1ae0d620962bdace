/*
 * Shows a full-screen image with a title and text from the active event, picking the timeline or
 * tracking fields by the type in the navigation arguments. It redraws whenever the current event
 * changes, and its button navigates back up.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import coil.load
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import args.ImageOverlayViewModel
import eventapp.ActiveEvent
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentImageOverlayBinding
import app.ui.createProgressDrawable
import app.ui.lazyNavController

@AndroidEntryPoint
class ImageOverlayFragment : Hilt_ImageOverlayFragment(R.layout.fragment_image_overlay) {

    private val binding by viewBinding(FragmentImageOverlayBinding::bind)
    /**
     * These navigation arguments are named viewModel; their type field picks which event fields
     * fill the screen.
     */
    private val viewModel by navArgs<ImageOverlayViewModel>()
    private val dependency by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progress.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.button.setOnClickListener {
            dependency.navigateUp()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null event
        // leaves the image url and both texts null.
        ActiveEvent.currentEventLiveData.observe(viewLifecycleOwner) { event ->
            when (viewModel.type) {
                ImageOverlayType.TIMELINE -> {
                    loadImage(event?.timelineWelcomeImageUrl)
                    binding.topTitle.isVisible = false
                    binding.title.text = event?.timelineWelcomeTitle
                    binding.text.text = event?.timelineWelcomeText
                }
                ImageOverlayType.TRACKING -> {
                    loadImage(event?.trackingImageUrl)
                    // Only tracking shows the top title; timeline hides it.
                    binding.topTitle.setText(R.string.screen_title_live_tracking)
                    binding.topTitle.isVisible = true

                    binding.title.text = event?.liveTrackingTitle
                    binding.text.text = event?.liveTrackingText
                }
            }
        }
    }

    private fun loadImage(url: String?) {
        binding.image.load(url) {
            // A progress drawable shows while Coil loads the url.
            placeholder(requireContext().createProgressDrawable())
        }
    }
}
