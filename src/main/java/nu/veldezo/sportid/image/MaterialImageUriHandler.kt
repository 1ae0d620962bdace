/*
 * Renders the selected image onto the Material layout, swapping titles and actions; a null Uri
 * restores the empty state.
 */
package nu.veldezo.sportid.image

import android.net.Uri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class MaterialImageUriHandler(private val fragment: MaterialImageFragment) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        val b = fragment.binding

        b.avatar.setImageURI(uri)

        b.title.setText(
            if (uri == null) {
                fragment.type.title
            } else {
                fragment.type.selectedTitle
            }
        )

        b.circleContainer.isInvisible = uri != null

        // Needs uploading to be exactly false, so a null uploading value hides the button too.
        b.selectAndStartButton.isVisible =
            uri != null && fragment.viewModel.uploading.value == false
        b.reset.isVisible = uri != null

        b.skip.isVisible = uri == null
    }
}
