/*
 * Shows the activity's terms error view each time it is invoked; the resource id it receives is
 * not used.
 */
package app.register.bindings

import nu.veldezo.sportid.register.RegisterActivity

internal class VeldezoErrorRegisterHandler(
    private val activity: RegisterActivity,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        activity.termsErrorView.value.show()
    }
}
