package app.image.handlers

import android.view.View
import nu.veldezo.sportid.image.VeldezoImageFragment

/** The image screen's close (0: closes the screen) and reset (1: drops the chosen image) buttons. */
class ImageClickListener(private val fragment: VeldezoImageFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.requireActivity().finish()
            else -> fragment.viewModel.selectedImage.value = null
        }
    }
}
