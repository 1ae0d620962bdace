/*
 * Ends the image activity with RESULT_OK on every call, whatever Boolean it receives.
 */
package app.image.handlers

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda
import nu.veldezo.sportid.image.ImageActivity

internal class EmailResultFinisher(
    private val activity: ImageActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        // The email extra from the launching intent is copied into the result, so the caller gets
        // back the same value, or null if none was given.
        val intent = Intent().also {
            it.putExtra("extra_email", activity.intent.getStringExtra("extra_email"))
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
