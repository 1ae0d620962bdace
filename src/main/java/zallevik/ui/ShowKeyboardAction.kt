/*
 * On a true request, focuses the search input, shows the soft keyboard and sets the view model's
 * focusRequest back to false, but only when the input is laid out. Otherwise it adds a
 * SearchFocusListener to the input's layout changes. A false request does nothing.
 */
package zallevik.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Show the keyboard when it's requested. */
class ShowKeyboardAction(
    private val fragment: ZalleVikFragment,
) : (Boolean) -> Unit {
    override fun invoke(request: Boolean) {
        if (request) {
            val searchBarInput = fragment.binding.searchBarInput
            when {
                // Both checks must pass: a view that was laid out but has a new layout pending
                // also takes the deferred path.
                ViewCompat.isLaidOut(searchBarInput) && !searchBarInput.isLayoutRequested -> {
                    searchBarInput.requestFocus()
                    (fragment.requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager).showSoftInput(searchBarInput, InputMethodManager.SHOW_IMPLICIT)
                    fragment.viewModel.focusRequest.value = false
                }

                else -> {
                    searchBarInput.addOnLayoutChangeListener(
                        SearchFocusListener(fragment)
                    )
                }
            }
        }
    }
}
