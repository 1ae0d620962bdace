package app.mireria

class OverviewResetAction(
    private val overview: MireRiaAdapter,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        overview.onHeaderClicked()
    }
}
