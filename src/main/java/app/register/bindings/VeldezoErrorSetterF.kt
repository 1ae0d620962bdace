/*
 * Passes an optional error resource id to the first-name field's setError in the fragment's
 * binding.
 */
package app.register.bindings

import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoErrorSetterF(
    private val fragment: VeldezoRegisterFragment,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        fragment.binding.firstName.setError(res)
    }
}
