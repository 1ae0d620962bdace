/*
 * Mirrors the selected Uri onto the Veldezo layout. A null Uri shows the circle, camera icon,
 * prompt texts and skip; a Uri shows the image as both avatar and background, with the selected
 * texts and reset.
 */
package nu.veldezo.sportid.image

import android.net.Uri
import androidx.core.view.isVisible

class VeldezoImageUriHandler(private val fragment: VeldezoImageFragment) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        val b = fragment.binding

        b.backgroundImage.setImageURI(uri)

        b.circleBackground.isVisible = uri == null

        b.cameraIcon.isVisible = uri == null
        b.avatar.setImageURI(uri)

        b.avatar.isVisible = uri != null

        b.title.setText(
            if (uri == null) {
                fragment.type.title
            } else {
                fragment.type.selectedTitle
            }
        )

        b.subtitle.setText(
            if (uri == null) {
                fragment.type.description
            } else {
                fragment.type.selectedDescription
            }
        )

        // The upload button stays hidden while uploading is true or still null.
        b.selectAndStartButton.isVisible =
            uri != null && fragment.viewModel.uploading.value == false

        b.reset.isVisible = uri != null

        b.skip.isVisible = uri == null
    }
}
