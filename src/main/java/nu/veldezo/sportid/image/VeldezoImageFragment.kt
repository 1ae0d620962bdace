/*
 * Hosts the image picking screen in the Veldezo layout. Its arguments supply the type, which picks
 * every text, and an optional tint colour. The shared view model's selected Uri and upload state
 * feed VeldezoImageUriHandler and VeldezoImageButtonObserver, while the buttons call upload or the
 * click and close listeners.
 */
package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ext.viewBinding
import app.image.handlers.ImageCloseListener
import app.image.handlers.ImageClickListener
import app.image.handlers.VeldezoImageButtonObserver
import app.sportid.IntArrayParcel
import com.mylaps.eventapp.westminster.R
import nu.veldezo.sportid.databinding.FragmentVeldezoImageBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class VeldezoImageFragment : Fragment(R.layout.fragment_veldezo_image), KoinComponent {
    val binding: FragmentVeldezoImageBinding by viewBinding(FragmentVeldezoImageBinding::bind)
    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments there see the
     * same selection and upload state.
     */
    val viewModel: ImageViewModel by sharedViewModel()
    /**
     * Requires a "type" argument: requireArguments throws without a bundle, and the cast fails if
     * the entry is absent.
     */
    val type: ImageViewModel.Type by lazy {
        requireArguments().getSerializable(
            "type"
        ) as ImageViewModel.Type
    }
    /**
     * A missing entry falls back to an empty parcel, whose null nullableValue leaves the layout's
     * default colours in place.
     */
    private val customization: IntArrayParcel by lazy {
        requireArguments().getParcelable(
            ("extra_customization")
        ) ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        customization.nullableValue?.let { value ->
            val color = ColorStateList.valueOf(value)

            binding.cameraIcon.imageTintList = color
            binding.selectAndStartButton.backgroundTintList = color
            binding.selectAndStartLoader.indeterminateTintList = color
            binding.reset.setTextColor(value)
            binding.skip.setTextColor(value)
        }

        binding.closeImageButton.setOnClickListener(ImageClickListener(this, 0))
        binding.circleOverlay.setOnClickListener(ImageCloseListener(this, 0))

        binding.selectAndStartButton.setText(type.submit)
        binding.selectAndStartButton.setOnClickListener { viewModel.upload() }

        binding.reset.setOnClickListener(ImageClickListener(this, 1))
        binding.skip.setOnClickListener(ImageCloseListener(this, 1))

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers never touch a binding whose view is gone.
        viewModel.selectedImage.observe(
            viewLifecycleOwner,
            Observer(VeldezoImageUriHandler(this))
        )

        viewModel.uploading.observe(
            viewLifecycleOwner,
            Observer(VeldezoImageButtonObserver(this))
        )
    }
}
