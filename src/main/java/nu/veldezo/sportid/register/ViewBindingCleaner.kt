/*
 * Empties the terms text and removes its movement method on the binding it is given, undoing the
 * fragment's link setup.
 */
package nu.veldezo.sportid.register

import nu.veldezo.sportid.databinding.FragmentMaterialRegisterBinding

internal object ViewBindingCleaner : (FragmentMaterialRegisterBinding) -> Unit {
    override fun invoke(cleared: FragmentMaterialRegisterBinding) {
        cleared.termsText.run {
            text = ""
            movementMethod = null
        }
    }
}
