/*
 * Ignores the Boolean it receives and calls o on the fragment's navController on every invocation.
 */
package app.sharing

import nu.veldezo.event_core.feature.share_result.ShareResultFragment

class RefreshOnTriggerHandler(private val fragment: ShareResultFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.navController.o()
    }
}
