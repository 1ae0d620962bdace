/*
 * Builds a Koin ViewModelOwner from the fragment's hosting activity and its ViewModelStore, so
 * view models are held by the activity; requireActivity throws when the fragment is not attached.
 */
package nu.veldezo.sportid.register

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerFactory(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val requireActivity: ComponentActivity = fragment.requireActivity()
        val activity = fragment.requireActivity()
        val factoryStore = requireActivity.viewModelStore
        return ViewModelOwner(factoryStore, activity)
    }
}
