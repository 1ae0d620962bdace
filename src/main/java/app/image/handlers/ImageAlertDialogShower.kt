/*
 * Builds and shows a dialog for choosing how to set the profile image. Its buttons hand off to the
 * activity's image picker or clear the view model's selected image.
 */
package app.image.handlers

import android.app.AlertDialog
import com.mylaps.eventapp.westminster.R
import app.dialog.AlertDialogBuilder
import app.dialog.NeutralButtonClickListener
import app.dialog.PositiveNegativeClickListener
import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.ImageActivity

internal class ImageAlertDialogShower(
    private val activity: ImageActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        val controller = activity.imagePicker
        val builder = AlertDialogBuilder(activity).apply {
            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)
            setPositiveButton(R.string.take_photo) { _, _ -> controller.takePhoto(true) }
            addItem(R.string.choose_from_gallery) { _, _ -> controller.pickFromGallery(true) }
            setNegativeButton(R.string.cancel)
            // The reset option is offered only when the picker reports a pending image; choosing
            // it sets selectedImage to null.
            if (controller.isPending) {
                addOption(
                    R.string.image_reset
                ) { _, _ -> activity.viewModel.selectedImage.value = null }
            }
        }
        // Not cancelable, so the dialog closes only through one of its buttons, options or items.
        val dialog = builder.create().apply { setCancelable(false) }
        dialog.show()
    }
}
