package app.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Moves through a text's links like [LinkMovementMethod], but a tapped URL goes to [dispatcher] (when set) instead
 * of the URL span's own handling.
 */
class LinkMovementHandler : LinkMovementMethod() {

    var dispatcher: ((String) -> Unit)? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val onUrl = dispatcher
        if (event.action == MotionEvent.ACTION_UP && onUrl != null) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (span != null) {
                onUrl(span.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
