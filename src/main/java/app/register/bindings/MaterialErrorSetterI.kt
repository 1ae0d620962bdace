/*
 * Shows or clears the nationality field's error message, given an optional string resource id.
 */
package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialErrorSetterI(
    private val fragment: MaterialRegisterFragment,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        // A null id sets a null error, which removes any message already shown.
        fragment.binding.nationality.error = res?.let { fragment.getString(it) }
    }
}
