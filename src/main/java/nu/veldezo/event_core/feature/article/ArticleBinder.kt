/*
 * Builds the view binding for the general article layout. It looks up each required child view by
 * ID under the given root and passes the found views to the binding's constructor. Any lookup that
 * returns null ends the build with a NullPointerException naming the missing resource, so a layout
 * without one of these IDs fails at bind time. The root must be a ConstraintLayout, or the cast
 * throws.
 */
package nu.veldezo.event_core.feature.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.ArticleGeneralBinding

/**
 * Implemented as a function from View to binding, so the object itself can be passed to
 * viewBinding, as GeneralArticleFragment does.
 */
object ArticleBinder : (View) -> ArticleGeneralBinding {

    override fun invoke(view: View): ArticleGeneralBinding {
        val actionButton = ViewBindings.findChildViewById<EventButton>(view, R.id.actionButton) ?: throw view.missingId(R.id.actionButton)
        val articleText = ViewBindings.findChildViewById<TextView>(view, R.id.articleText) ?: throw view.missingId(R.id.articleText)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image) ?: throw view.missingId(R.id.image)
        // Only checked for presence, the binding does not keep it
        ViewBindings.findChildViewById<TextView>(view, R.id.imageSubtitle) ?: throw view.missingId(R.id.imageSubtitle)
        val shareButton = ViewBindings.findChildViewById<EventButton>(view, R.id.shareButton) ?: throw view.missingId(R.id.shareButton)
        val sponsoredTag = ViewBindings.findChildViewById<TextView>(view, R.id.sponsoredTag) ?: throw view.missingId(R.id.sponsoredTag)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle) ?: throw view.missingId(R.id.subtitle)
        val time = ViewBindings.findChildViewById<TextView>(view, R.id.time) ?: throw view.missingId(R.id.time)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: throw view.missingId(R.id.title)

        // The argument order must match the binding constructor: the root first, then the kept
        // views in the order the constructor declares them.
        return ArticleGeneralBinding(
            view as ConstraintLayout,
            actionButton,
            articleText,
            image,
            shareButton,
            sponsoredTag,
            subtitle,
            time,
            title
        )
    }

    /**
     * Resolves the ID to its full resource name in the form package:type/entry, so the message
     * shows which view is missing rather than a bare integer.
     */
    private fun View.missingId(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
