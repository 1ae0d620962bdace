/*
 * Handles a tap on a shortcut in the list. A direct_url shortcut opens its URL. Any other type
 * goes through in-app navigation only when it yields NavDirections, and program, custom, selfie
 * and contact shortcuts first log their own analytics event. Other types navigate without logging,
 * and a type with no directions does nothing.
 */
package shortcut

import androidx.navigation.fragment.findNavController
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ui.navigateSafely
import app.ui.openUrl
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutClickHandler(val fragment: ShortcutListFragment) : (ListShortcut) -> Unit {
    override fun invoke(shortcut: ListShortcut) {
        // Because direct_url is checked first, it never logs an event or navigates in-app.
        if (shortcut.type == "direct_url") {
            fragment.openUrl(shortcut.url)
        } else {
            // A null from toNavDirections drops the click silently, including its analytics event.
            shortcut.toNavDirections()?.let { directions ->

                when (shortcut.type) {
                    "program" -> {
                        fragment.viewModel.tracker.sender.logEvent(
                            TrackedEvent("shortcuts_click_shortcut_program", EventParams.Basic())
                        )
                    }
                    "custom" -> {
                        // Only custom shortcuts log details, namely the title (empty when null)
                        // and the shortcut id.
                        fragment.viewModel.tracker.sender.logEvent(
                            TrackedEvent(
                                "shortcuts_click_shortcut_custom",
                                EventParams.ShortcutEvent(shortcut.title.orEmpty(), shortcut.shortcutId)
                            )
                        )
                    }
                    "selfie" -> {
                        fragment.viewModel.tracker.sender.logEvent(
                            TrackedEvent("shortcuts_click_shortcut_selfie", EventParams.Basic())
                        )
                    }
                    "contact" -> {
                        fragment.viewModel.tracker.sender.logEvent(
                            TrackedEvent("shortcuts_click_shortcut_contact", EventParams.Basic())
                        )
                    }
                }
                fragment.findNavController().navigateSafely(
                    directions
                )
            }
        }
    }
}
