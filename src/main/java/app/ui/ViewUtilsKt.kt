/*
 * Turns an HTML string into clickable TextView text and renders a view offscreen into a bitmap.
 * setHtmlText parses the HTML, auto-links plain text, puts back the HTML's own links and sends
 * taps to a custom tab, while captureBitmap forces an exact 1024 by 1024 measure and layout before
 * drawing.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.graphics.createBitmap
import app.widget.LinkMovementHandler

fun TextView.setHtmlText(text: String) {
    val html: Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)

    // Collected before Linkify runs, because addLinks removes existing URLSpans from the text it
    // processes.
    val urls = html.getSpans(0, html.length, URLSpan::class.java)
    val output = SpannableString(html)

    Linkify.addLinks(output, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)

    // Restore the links from the HTML that Linkify dropped
    for (span in urls) {
        val start = html.getSpanStart(span)
        val end = html.getSpanEnd(span)
        // Offsets from html still fit output, since SpannableString holds the same characters.
        output.setSpan(span, start, end, 0)
    }

    this.text = output

    movementMethod = LinkMovementHandler().apply { dispatcher = { url -> context.openCustomTab(url) } }
}

/**
 * Captures the view into a 1024x1024 Bitmap.
 */
fun View.captureBitmap(): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY)
    )
    // Keeps the current left and top, so only the size changes.
    layout(left, top, left + measuredWidth, top + measuredHeight)

    val bitmap = createBitmap(measuredWidth, measuredHeight)
    val canvas = Canvas(bitmap)

    // Shifting by the scroll offset places the scrolled-to content at the bitmap's origin.
    canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())

    draw(canvas)

    return bitmap
}
