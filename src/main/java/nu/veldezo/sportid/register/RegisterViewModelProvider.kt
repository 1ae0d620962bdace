package nu.veldezo.sportid.register

import androidx.fragment.app.Fragment
import app.sportid.RegisterViewModel

internal class RegisterViewModelProvider(
    private val fragment: Fragment,
    private val ownerFactory: () -> qh.a_2
) : () -> RegisterViewModel {
    override fun invoke(): RegisterViewModel {
        return c2.a_2.G(fragment, null, RegisterViewModel::class, ownerFactory, null)
    }
}
