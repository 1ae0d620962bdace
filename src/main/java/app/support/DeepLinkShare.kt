/*
 * Builds an https share link for a cached item and opens the share sheet with it as plain text.
 * The link's path and query come from the item reference, the current race and an application id
 * that must be assigned before the first share.
 */
package app.support

import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import app.event.cache.ItemReference
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent

object DeepLinkShare {

    /**
     * Read in shareEvent; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationId: String

    fun shareEvent(activity: FragmentActivity, reference: ItemReference) {
        val baseUrl = activity.getString(R.string.deep_link_base_url)

        // Example: type "news", idKey "id", id 7 and no extraId give scheme https, host from
        // deep_link_base_url, path /<applicationId>/news and query id=7.
        val builder = Uri.Builder().apply {
            scheme("https")
            authority(baseUrl)
            appendPath(applicationId)
            appendPath(reference.type)

            // Only the presence of extraId is checked; the value sent as event_id is
            // ActiveEvent.raceId.
            if (reference.extraId != null) {
                appendQueryParameter("event_id", ActiveEvent.raceId.toString())
            }
            appendQueryParameter(reference.idKey, reference.id.toString())
        }

        val url = builder.build()

        val shareIntent = ShareCompat.IntentBuilder(activity)
            .setText(url.toString())
            .setType("text/*")
            .setChooserTitle(activity.getText(R.string.general_select_app))
            .createChooserIntent()

        activity.startActivity(shareIntent)
    }
}
