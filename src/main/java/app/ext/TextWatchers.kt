package app.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Calls [onChanged] with the field's text after each change; returns the watcher that was added. */
fun TextView.addTextWatcher(onChanged: (String) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString().orEmpty())
    }.also(::addTextChangedListener)

