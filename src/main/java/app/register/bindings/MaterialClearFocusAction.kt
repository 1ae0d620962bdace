/*
 * A no-argument action that removes input focus from the email field of the fragment's binding.
 */
package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialClearFocusAction(
    private val fragment: MaterialRegisterFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.binding.email.clearFocus()
    }
}
