/*
 * Looks up the value button item at the clicked position and passes its action to the adapter's
 * onButtonClick; an item of any other type makes the cast throw.
 */
package settings

import app.event.cache.SettingsItem

class ValueButtonClickLambda(
    private val adapter: SettingsAdapter
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val item = adapter.currentList[position] as SettingsItem.SettingsValueButton
        adapter.onButtonClick(item.action)
    }
}
