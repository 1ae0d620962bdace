/*
 * Shows the activity's snackbar with a message.
 */
package app.image.handlers

import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.ImageActivity

internal class SnackbarMessageObserver(
    private val activity: ImageActivity
) : Lambda<Unit>(1), Function1<Int, Unit>{
    override fun invoke(error: Int) {
        activity.snackbar.apply {
            // The Int is a string resource id, resolved through the snackbar parent's context.
            setMessage(parent.context.getString(error))
        }.show()
    }
}
