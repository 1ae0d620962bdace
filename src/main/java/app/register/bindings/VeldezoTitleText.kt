/*
 * Fills the nationality field of the fragment's binding with the chosen country's name.
 */
package app.register.bindings

import country.Country
import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoTitleText(
    private val fragment: VeldezoRegisterFragment,
) : Function1<Country, Unit> {

    override fun invoke(country: Country) {
        fragment.binding.nationality.setText(country.name)
    }
}
