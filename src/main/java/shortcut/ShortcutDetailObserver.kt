/*
 * Renders a loaded shortcut into the detail bottom sheet, then hides the loader and shows the
 * content. A null shortcut leaves every view unchanged.
 */
package shortcut

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.setHtmlText
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment

class ShortcutDetailObserver(val fragment: ShortcutDetailBottomSheetFragment) : Observer<Shortcut?> {
    override fun onChanged(shortcut: Shortcut?) {
        shortcut?.let {
            fragment.binding.title.text = shortcut.name
            // A null description keeps whatever text the view already had.
            shortcut.description?.let { description ->
                fragment.binding.text.setHtmlText(description)
            }
            fragment.binding.actionButton.isVisible = shortcut.btnText != null && shortcut.btnUrl != null
            // The text is assigned even when the button stays hidden.
            fragment.binding.actionButton.text = shortcut.btnText
            fragment.binding.loader.isVisible = false
            fragment.binding.content.isVisible = true
        }
    }
}
