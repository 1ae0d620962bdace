/*
 * Function object that, when invoked, asks the fragment's Koin container for a RegisterViewModel
 * held by the owner ownerFactory supplies, with no qualifier, state or parameters.
 */
package nu.veldezo.sportid.register

import androidx.fragment.app.Fragment
import app.sportid.RegisterViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel

internal class RegisterViewModelProvider(
    private val fragment: Fragment,
    private val ownerFactory: () -> ViewModelOwner
) : () -> RegisterViewModel {
    override fun invoke(): RegisterViewModel {
        return fragment.getKoin().getViewModel(null, null, ownerFactory, RegisterViewModel::class, null)
    }
}
