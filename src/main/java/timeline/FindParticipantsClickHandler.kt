/*
 * Function object that forwards a no-argument click to the adapter's onFindParticipantsClick
 * callback.
 */
package timeline

internal class FindParticipantsClickHandler(private val adapter: TimelineAdapter) : () -> Unit {
    override fun invoke() {
        adapter.onFindParticipantsClick()
    }
}
