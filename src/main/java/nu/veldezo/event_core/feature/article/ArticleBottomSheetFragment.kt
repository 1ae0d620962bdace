/*
 * Shows one article in a bottom sheet that opens fully expanded. The fragment owns an
 * ArticleViewModel built from its own arguments. It sets the dialog title from the article's title
 * and passes each article update to ArticleObserver, which receives this fragment. A nested
 * fragment that asks its parent for ArticleViewModel, as FeaturedArticleFragment does, gets this
 * same instance.
 */
package nu.veldezo.event_core.feature.article

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.ArticleObserver
import app.ext.observeChained
import app.ext.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding

@AndroidEntryPoint
class ArticleBottomSheetFragment :
    Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    private val binding by viewBinding(FragmentArticleBottomSheetBinding::bind)
    /**
     * Scoped to this fragment, so the article load started in the view model's init survives
     * configuration changes instead of running again.
     */
    private val viewModel by viewModels<ArticleViewModel>()

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
     * destroyed while the view model keeps the article.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep layout changes of the container from animating the parent hierarchy
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Use correct color for loader
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Show title
        viewModel.articleDescription.observeChained(viewLifecycleOwner) { description ->
            dialog?.setTitle(description)
        }

        // Show content
        viewModel.article.observe(viewLifecycleOwner, ArticleObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expand the bottom sheet, skipping the collapsed state
            (this as BottomSheetDialog).behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
