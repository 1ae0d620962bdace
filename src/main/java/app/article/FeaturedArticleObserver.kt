package app.article

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.DateFormatter
import app.ui.setHtmlText
import coil.load
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment

/** Shows a featured article: image, title, date and text, its button's link, and sharing. */
class FeaturedArticleObserver(private val fragment: FeaturedArticleFragment) : Observer<Article?> {
    override fun onChanged(value: Article?) {
        val article = value ?: return
        with(ArticleFeaturedBinding.bind(fragment.requireView())) {
            image.isVisible = article.imageUrl != null
            article.imageUrl?.let { image.load(it) }
            sponsoredTag.isVisible = article.sponsored
            title.text = article.title
            subtitle.text = article.subtitle
            time.text = DateFormatter.format(article.publishedFrom, FormatStyle.LONG)
            articleText.setHtmlText(article.contents)
            actionButton.isVisible = article.btnText != null && article.btnUrl != null
            actionButton.text = article.btnText
            actionButton.setOnClickListener { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.btnUrl))) }
            shareButton.setOnClickListener { fragment.startActivity(shareIntent(article)) }
        }
    }
}

/** A chooser that shares the article's title and subtitle as text. */
fun shareIntent(article: Article): Intent = Intent.createChooser(
    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, article.title + "\n" + article.subtitle),
    article.title,
)
