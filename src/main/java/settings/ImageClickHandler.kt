/*
 * Turns any image click, whatever its position, into the adapter's IMAGE button action.
 */
package settings

import nu.veldezo.event_core.data.model.SettingsButtonAction

class ImageClickHandler(private val adapter: SettingsAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        adapter.onButtonClick(SettingsButtonAction.IMAGE)
    }
}
