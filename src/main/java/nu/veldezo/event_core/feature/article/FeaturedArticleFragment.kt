/*
 * Shows the featured article inside a parent fragment and reuses the parent's ArticleViewModel
 * rather than loading the article again. It first tints links and the share button with the active
 * event's colors, then hands each article update to FeaturedArticleObserver.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.FeaturedArticleObserver
import app.ext.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding

@AndroidEntryPoint
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment() {

    private val binding by viewBinding(ArticleFeaturedBinding::bind)
    /**
     * requireParentFragment throws IllegalStateException if this fragment is not nested in another
     * fragment.
     */
    private val viewModel by viewModels<ArticleViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Make links appear as secondary color
        binding.articleText.setLinkTextColor(ActiveEvent.secondaryColor)

        // Make the share button have a primary color
        binding.shareButton.apply {
            iconTint = ActiveEvent.primaryColorStateList
            setTextColor(ActiveEvent.primaryColorStateList)
        }

        // Observe the article
        viewModel.article.observe(viewLifecycleOwner, FeaturedArticleObserver(this))
    }
}
