/*
 * Builds the binding for the FAQ article bottom sheet layout. It requires six child views by ID,
 * but keeps only the root, the container and the loader. Each missing view ends the build with a
 * NullPointerException that names the resource, and the root must be a ScrollView for the cast to
 * succeed.
 */
package nu.veldezo.event_core.feature.article.faq

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.databinding.FragmentFaqArticleBottomSheetBinding

object FaqArticleBinder : (View) -> FragmentFaqArticleBottomSheetBinding {

    override fun invoke(view: View): FragmentFaqArticleBottomSheetBinding {
        // Views that are only checked for presence, the binding does not keep them
        ViewBindings.findChildViewById<TextView>(view, R.id.articleText) ?: throw view.missingId(R.id.articleText)
        ViewBindings.findChildViewById<TextView>(view, R.id.articleTitle) ?: throw view.missingId(R.id.articleTitle)
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container) ?: throw view.missingId(R.id.container)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.content) ?: throw view.missingId(R.id.content)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.extraItems) ?: throw view.missingId(R.id.extraItems)
        val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader) ?: throw view.missingId(R.id.loader)

        // Only the root, container and loader reach the binding, so code using it cannot get the
        // title, text, content or extra item views through it.
        return FragmentFaqArticleBottomSheetBinding(
            view as ScrollView,
            container,
            loader
        )
    }

    /**
     * Same message format as in ArticleBinder, with the full resource name of the missing ID.
     */
    private fun View.missingId(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
