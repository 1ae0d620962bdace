/*
 * Shows an FAQ article in a bottom sheet dialog with a layout from FaqArticleBinder. After the
 * view is created, it stops the container's layout transitions from animating its parents and
 * tints the loader with the active event's primary colour.
 */
package nu.veldezo.event_core.feature.article.faq

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FaqArticleBottomSheetFragment : Hilt_FaqArticleBottomSheetFragment(R.layout.fragment_faq_article_bottom_sheet) {

    private val binding by viewBinding(FaqArticleBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.apply {
            // Keep layout changes inside the container from animating its parents
            layoutTransition.setAnimateParentHierarchy(false)
        }

        binding.loader.apply {
            // A colour state list, not a single colour, because indeterminateTintList takes a
            // ColorStateList.
            indeterminateTintList = ActiveEvent.primaryColorStateList
        }

        lifecycleScope.launch {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass builds a BottomSheetDialog. skipCollapsed makes a hidden
        // sheet go straight from expanded to hidden without stopping at the collapsed height.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.skipCollapsed = true
        }
    }
}
