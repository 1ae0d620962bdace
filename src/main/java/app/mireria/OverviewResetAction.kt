/*
 * Forwards a reset request to the adapter's header-click handler.
 */
package app.mireria

class OverviewResetAction(
    private val overview: MireRiaAdapter,
) : () -> Unit {
    override fun invoke() {
        overview.onHeaderClicked()
    }
}
