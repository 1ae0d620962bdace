/*
 * Opens a system chooser to share the image at the given content Uri, titled with the select-app
 * string.
 */
package app.sharing

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import com.mylaps.eventapp.westminster.R

class ShareImageHandler(private val fragment: ShareResultFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val activity = fragment.requireActivity()
        // run yields the chooser intent from its last expression, and also starts it.
        ShareCompat.IntentBuilder(activity).run {
            addStream(uri)

            setChooserTitle(activity.getText(R.string.general_select_app))
            setType("image/*")
            createChooserIntent().apply {
                // Without the read grant, the chosen app could not open the content Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }.also {
            fragment.startActivity(it)
        }
    }
}
