/*
 * A screen-change listener that ignores all its arguments; FilterItemAdapter uses it as its
 * default onScreenChanged.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterScreenType

object NoOpFilterScreenListener : Function3<String, String?, FilterScreenType, Unit> {
    override fun invoke(filterKey: String, value: String?, screen: FilterScreenType) {
    }
}
