/*
 * Adapts a (String) -> Unit callback to TextWatcher, calling it after each change with the text,
 * or an empty string for a null Editable.
 */
package app.ext

import android.text.Editable
import android.text.TextWatcher

class NullSafeTextWatcher(private val onChanged: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        onChanged(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}
