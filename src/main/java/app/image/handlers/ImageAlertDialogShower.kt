package app.image.handlers

import android.app.AlertDialog
import com.mylaps.eventapp.westminster.R
import app.dialog.AlertDialogBuilder
import app.dialog.NeutralButtonClickListener
import app.dialog.PositiveNegativeClickListener
import app.following.DispatchingClickListener
import app.participant_detail.tasks.DialogClickListener
import app.profile.setup.GalleryClickListener
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.ImageActivity

internal class ImageAlertDialogShower(
    private val activity: ImageActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        val controller = activity.imagePicker
        val builder = AlertDialogBuilder(controller.activity).apply {
            title(R.string.photo_alert_dialog_title)
            message(R.string.photo_alert_dialog_message)
            positiveButton(R.string.take_photo, DialogClickListener(5, controller))
            neutralButton(R.string.choose_from_gallery, GalleryClickListener(4, controller))
            cancelButton(R.string.cancel, null)
            if (controller.isPending) {
                negativeButton(
                    R.string.image_reset,
                    com.journeyapps.barcodescanner.f(7, controller)
                )
            }
        }
        val dialog = AlertDialog.Builder(builder.context, R.style.Veldezo_AlertDialog)
            .setView(builder.binding.root)
            .setCancelable(false)
            .create().apply {
                builder.binding.positiveButton.setOnClickListener(PositiveNegativeClickListener(builder, this, 0))
                builder.binding.neutralButton.setOnClickListener(NeutralButtonClickListener(builder, this, 0))
                builder.binding.negativeButton.setOnClickListener(
                    DispatchingClickListener(
                        builder,
                        12,
                        this
                    )
                )
                builder.binding.cancelButton.setOnClickListener(PositiveNegativeClickListener(builder, this, 1))
                builder.binding.actionLayout.setOnClickListener(NeutralButtonClickListener(builder, this, 1))
            }
        dialog.show()
    }
}
