/*
 * A no-argument callback that appends the given profile to the shared list.
 */
package timeline

import nu.veldezo.event_core.data.model.Profile

class AddProfileAction(
    private val list: MutableList<Any>,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        list.add(profile)
    }
}
