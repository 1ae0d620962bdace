/*
 * Writes the given text, which may be null, into the date-of-birth input of the fragment's
 * binding.
 */
package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialFieldText(
    private val fragment: MaterialRegisterFragment,
) : Function1<String?, Unit> {

    override fun invoke(text: String?) {
        fragment.binding.dateOfBirthInput.setText(text)
    }
}
