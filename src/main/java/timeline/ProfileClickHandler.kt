/*
 * Function object that forwards a no-argument click to the adapter's onProfileClick callback.
 */
package timeline

internal class ProfileClickHandler(private val adapter: TimelineAdapter) : () -> Unit {
    override fun invoke() {
        adapter.onProfileClick()
    }
}
