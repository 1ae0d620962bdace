package app.ext

import android.widget.EditText

/** Hands each change of the email field's text to [onChanged]. */
fun attachEmailListener(editText: EditText, onChanged: (String) -> Unit) = editText.addOnTextChanged(onChanged)
