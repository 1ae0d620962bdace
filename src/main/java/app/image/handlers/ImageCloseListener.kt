package app.image.handlers

import android.view.View
import nu.veldezo.sportid.image.VeldezoImageFragment

/** The image screen's circle (0: asks for a photo or a gallery image) and skip (1: leaves without one) buttons. */
class ImageCloseListener(private val fragment: VeldezoImageFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.viewModel.mutableNoImage.value = true
            else -> fragment.viewModel.clearImage()
        }
    }
}
