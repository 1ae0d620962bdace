package app.register.bindings

import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialLastNameListener(
    private val fragment: MaterialRegisterFragment,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Stores the entered value under its form key
        fragment.viewModel.fields.update(text, "last_name")
    }
}
