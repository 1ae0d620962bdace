/*
 * Shows a general article using the ArticleBinder binding. It tints the link text and share button
 * with the active event's colours, then passes article updates to an ArticleObserver.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import observer.ArticleObserver

@AndroidEntryPoint
class GeneralArticleFragment : Hilt_GeneralArticleFragment() {

    /**
     * The owner is the parent fragment, so this fragment shares the parent's ArticleViewModel
     * instance; it must be attached under a parent fragment or requireParentFragment throws.
     */
    private val viewModel by viewModels<ArticleViewModel>(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(ArticleBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.articleText.apply {
            setLinkTextColor(ActiveEvent.secondaryColor)
        }
        binding.shareButton.apply {
            setIconTint(ActiveEvent.primaryColor)
            setTextColor(ActiveEvent.primaryColor)
        }
        viewModel.article.observe(viewLifecycleOwner, ArticleObserver(this))
    }
}
