/*
 * Fills the nationality input of the fragment's binding with the chosen country's name.
 */
package app.register.bindings

import country.Country
import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialTitleText(
    private val fragment: MaterialRegisterFragment,
) : Function1<Country, Unit> {

    override fun invoke(country: Country) {
        fragment.binding.nationalityInput.setText(country.name)
    }
}
