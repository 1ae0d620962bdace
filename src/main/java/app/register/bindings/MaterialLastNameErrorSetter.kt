package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

/** Shows the last name's error (a string resource, or none) at its field. */
internal class MaterialLastNameErrorSetter(
    private val fragment: MaterialRegisterFragment,
) : Function1<Int?, Unit> {

    override fun invoke(res: Int?) {
        fragment.binding.lastName.error = res?.let { fragment.getString(it) }
    }
}
