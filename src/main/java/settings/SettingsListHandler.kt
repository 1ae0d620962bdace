/*
 * Hands each item list, possibly null, to the fragment's adapter; nothing happens while the
 * adapter is null.
 */
package settings

import app.event.cache.SettingsItem
import nu.veldezo.event_core.feature.settings.SettingsFragment

class SettingsListHandler(private val fragment: SettingsFragment) : Function1<List<SettingsItem>?, Unit> {
    override fun invoke(items: List<SettingsItem>?) {
        fragment.adapter?.submitList(items)
    }
}
