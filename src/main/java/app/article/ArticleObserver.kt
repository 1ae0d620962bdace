/*
 * Reacts to the article the bottom sheet observes. While the value is null the loader shows; once
 * an article arrives, one child fragment is added to the container to render it.
 */
package app.article

import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment

/** Once the article is loaded, the sheet hides its loader and shows the article as featured or general. */
class ArticleObserver(private val fragment: ArticleBottomSheetFragment) : Observer<Article?> {
    override fun onChanged(value: Article?) {
        // Binds the existing view on each change, so the fragment's view must already exist when a
        // value arrives.
        val binding = FragmentArticleBottomSheetBinding.bind(fragment.requireView())
        binding.loader.isVisible = value == null
        // A child already in the container means the article was shown before; returning here
        // keeps later updates from stacking a second fragment.
        if (value == null || fragment.childFragmentManager.findFragmentById(binding.container.id) != null) return
        fragment.childFragmentManager.commit {
            add(binding.container.id, if (value.featured) FeaturedArticleFragment() else GeneralArticleFragment())
        }
    }
}
