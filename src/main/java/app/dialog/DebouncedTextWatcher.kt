/*
 * Debounces edits to a VeldezoInput. Each change removes any pending run of the action from the
 * input's debounce handler and posts it again 500 ms later. The action runs only once typing
 * pauses.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import nu.veldezo.shared.components.VeldezoInput

class DebouncedTextWatcher(
    private val input: VeldezoInput,
    debounceAction: Runnable
) :
    TextWatcher {
    private val debounceAction: Runnable = debounceAction

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        input.debounceHandler.removeCallbacks(debounceAction)
        // For example, edits at 0 ms and 300 ms run the action once, at 800 ms.
        input.debounceHandler.postDelayed(debounceAction, 500)
    }
}
