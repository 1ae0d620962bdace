/*
 * Finishes the image activity with a result, but only when invoked with true.
 */
package app.image.handlers

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.ImageActivity

internal class ImageResultFinisher(
    private val activity: ImageActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        // On false nothing happens and the activity stays open; on true the email extra from the
        // launching intent is returned with RESULT_OK.
        if (error) {
            val intent = Intent().apply {
                putExtra("extra_email", activity.intent.getStringExtra("extra_email"))
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
