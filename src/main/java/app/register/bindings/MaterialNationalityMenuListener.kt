package app.register.bindings

import android.view.MenuItem
import android.widget.PopupMenu
import nu.veldezo.sportid.register.MaterialRegisterFragment

/** The nationality menu (kind 0): the country of the chosen item (its index in the list) becomes the user's. */
internal class MaterialNationalityMenuListener(
    private val kind: Int,
    private val fragment: MaterialRegisterFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (kind != 0) return false
        val country = fragment.viewModel.countries[item.itemId]
        fragment.viewModel.countryId = country.code
        fragment.binding.nationality.clearFocus()
        return true
    }
}
