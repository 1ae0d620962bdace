package formatting

import android.text.SpannableStringBuilder

/** Formats text with styled arguments: %1$s, %2$s, ... of [format] become the arguments, their spans kept. */
object TextFormatter {
    fun toSpannableByXml(format: CharSequence, vararg args: CharSequence): SpannableStringBuilder {
        val result = SpannableStringBuilder(format)
        args.forEachIndexed { index, arg ->
            val token = "%${index + 1}\$s"
            val start = result.indexOf(token)
            if (start >= 0) result.replace(start, start + token.length, arg)
        }
        return result
    }
}
