package app.register.bindings

import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoFirstNameListener(
    private val fragment: VeldezoRegisterFragment,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Stores the entered value under its form key
        fragment.viewModel.fields.update(text, "first_name")
    }
}
