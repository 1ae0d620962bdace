/*
 * Fills the featured-article layout from an observed Article and ignores null; each update rebinds
 * every view and resets both click listeners.
 */
package app.article

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.event.cache.ItemReference
import app.support.DeepLinkShare
import app.ui.DateFormatter
import coil.load
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment

/** Shows a featured article: image, title, date and text, its button's link, and a link to share it. */
class FeaturedArticleObserver(private val fragment: FeaturedArticleFragment) : Observer<Article?> {
    override fun onChanged(value: Article?) {
        val article = value ?: return
        with(ArticleFeaturedBinding.bind(fragment.requireView())) {
            // The image is hidden when there is no URL, and Coil loads it only when one exists.
            image.isVisible = article.imageUrl != null
            article.imageUrl?.let { image.load(it) }
            sponsoredTag.isVisible = article.sponsored
            title.text = article.title
            subtitle.text = article.subtitle
            time.text = DateFormatter.format(article.publishedFrom, FormatStyle.LONG)
            // Contents are HTML; legacy mode separates block elements with blank lines, and the
            // link movement method makes links in the text tappable.
            articleText.text = HtmlCompat.fromHtml(article.contents, HtmlCompat.FROM_HTML_MODE_LEGACY)
            articleText.movementMethod = LinkMovementMethod.getInstance()
            // Hidden unless both the text and the URL are set, so the click below can only be
            // reached when a URL is present.
            actionButton.isVisible = article.btnText != null && article.btnUrl != null
            actionButton.text = article.btnText
            actionButton.setOnClickListener { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.btnUrl))) }
            // Shares a reference built from the article's id rather than the article itself.
            shareButton.setOnClickListener { DeepLinkShare.shareEvent(fragment.requireActivity(), ItemReference.ArticleReference(article.id)) }
        }
    }
}
