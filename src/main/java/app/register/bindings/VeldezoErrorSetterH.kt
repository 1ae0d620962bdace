/*
 * Passes an optional error resource id to the last-name field's setError in the fragment's
 * binding.
 */
package app.register.bindings

import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoErrorSetterH(
    private val fragment: VeldezoRegisterFragment,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        fragment.binding.lastName.setError(res)
    }
}
