/*
 * Writes the given text, which may be null, into the email field of the fragment's binding.
 */
package app.register.bindings

import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoFirstNameText(
    private val fragment: VeldezoRegisterFragment,
) : Function1<String?, Unit> {

    override fun invoke(text: String?) {
        fragment.binding.email.setText(text)
    }
}
