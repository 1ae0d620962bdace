/*
 * Attaches text and layout callbacks to views. whenLaidOut runs a block with the view's size at
 * once when both dimensions are positive, otherwise on the next pre-draw. onLayoutChanged
 * delegates to it, passing the view explicitly.
 */
package app.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

fun EditText.addOnTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            // A null Editable is passed on as an empty string, as NullSafeTextWatcher does.
            onChanged(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

inline fun <T : View> T.whenLaidOut(crossinline r: T.(width: Int, height: Int) -> Unit) {
    if (width > 0 && height > 0) {
        r(width, height)
    } else {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself makes the block run once; the isAlive check avoids calling a
                // dead observer, which throws.
                if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
                r(width, height)
                return true
            }
        })
    }
}

/** Calls [action] with the view and its width and height once the view is laid out. */
inline fun <T : View> T.onLayoutChanged(crossinline action: (T, Int, Int) -> Unit) =
    whenLaidOut { width, height -> action(this, width, height) }
