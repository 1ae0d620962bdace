package nu.veldezo.sportid.register

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

internal class ViewModelOwnerFactory(private val fragment: Fragment) : () -> qh.a_2 {
    override fun invoke(): qh.a_2 {
        val requireActivity: ComponentActivity = fragment.requireActivity()
        val activity = fragment.requireActivity()
        val factoryStore = requireActivity.viewModelStore
        return qh.a_2(factoryStore, activity)
    }
}
