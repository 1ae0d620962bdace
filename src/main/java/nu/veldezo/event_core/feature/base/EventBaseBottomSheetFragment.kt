/*
 * Base bottom-sheet dialog fragment that inflates the layout resource its subclass passes in,
 * applies a fixed bottom-sheet theme and clips the content view to a shape where only the top
 * corners are rounded. Closing is reported to other fragments: every dismissal posts an empty
 * "sheet_closed" fragment result before the dialog is torn down. Subclasses that override
 * onViewCreated must call super, or the rounded clip is never installed.
 */
package nu.veldezo.event_core.feature.base

import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.westminster.R
import androidx.fragment.app.setFragmentResult

open class EventBaseBottomSheetFragment(@param:LayoutRes val layoutRes: Int) : BottomSheetDialogFragment() {

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout id comes from the constructor, so subclasses pick their content there rather
        // than by overriding this final method.
        return inflater.inflate(layoutRes, container)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The provider gets the same view it clips, so the corner radius is read from that view's
     * resources.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val outline = BottomSheetOutlineProvider(view)
        view.clipToOutline = true
        view.outlineProvider = outline
    }

    final override fun getTheme() = R.style.EventTheme_BottomSheetDialog

    final override fun onDismiss(dialog: DialogInterface) {
        // Listeners registered for the "sheet_closed" key get an empty bundle, so the key alone
        // signals that the sheet closed.
        setFragmentResult("sheet_closed", Bundle(0))
        super.onDismiss(dialog)
    }

    class BottomSheetOutlineProvider(private val anchor: View) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // With a 16 px radius on a 300x200 view, the rectangle is 0,0,300,216, so the rounded
            // bottom corners lie below the visible area.
            val cornerRadius = anchor.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
            // The bottom edge is pushed past the view so only the top corners are rounded
            outline.setRoundRect(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ view.width,
                /* bottom = */ view.height + cornerRadius,
                /* radius = */ cornerRadius.toFloat()
            )
        }
    }
}
