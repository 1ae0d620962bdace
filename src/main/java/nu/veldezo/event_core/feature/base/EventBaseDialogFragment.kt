/*
 * Base dialog fragment that hands the layout id to DialogFragment, so the default view creation
 * inflates it. It applies a fixed dialog theme, stretches the window to full width with content
 * height, and clips the content view to a rectangle with all four corners rounded. Subclasses
 * overriding onViewCreated must call super to keep that clip.
 */
package nu.veldezo.event_core.feature.base

import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.mylaps.eventapp.westminster.R

open class EventBaseDialogFragment(@LayoutRes layoutRes: Int) :
    DialogFragment(layoutRes) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val outline = DialogOutlineProvider(view)
        view.clipToOutline = true
        view.outlineProvider = outline
    }

    final override fun getTheme() = R.style.EventTheme_ThemeOverlay_Dialog

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window can be null, in which case the layout size is left as the theme sets it.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setLayout(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    class DialogOutlineProvider(private val anchor: View) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            val cornerRadius = anchor.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
            // Unlike the bottom sheet, the rectangle ends at the view's own height, so a 300x200
            // view with a 16 px radius gets 0,0,300,200 with all corners rounded.
            outline.setRoundRect(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ view.width,
                /* bottom = */ view.height,
                /* radius = */ cornerRadius.toFloat()
            )
        }
    }
}
