/*
 * Hosts the login screen: it inflates its layout, applies optional enter and exit transition
 * animations taken from the launching intent, and places either the Material or the Veldezo login
 * fragment into R.id.content, depending on SportIdDesign.current. Both fragments receive the
 * intent's extras as their arguments, so customization passed to the activity reaches them too.
 * The activity observes the RegisterViewModel it shares with the fragment and hands
 * forgot-password events and login results to dedicated handlers.
 */
package nu.veldezo.sportid.login

import nu.veldezo.shared.analytics.Analytics
import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ActivityLoginBinding
import app.loginui.ForgotPasswordLauncher
import app.loginui.LoginResultHandler
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sportid.BaseActivity
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel

class LoginActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<RegisterViewModel>()
    val service = inject<Analytics>()

    val customization = lazy {
        intent.getParcelableExtra<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Only a pair of values is used, read as the enter animation and then the exit animation.
        // Any other size, or null values when the extra is missing, skips the override.
        customization.value.values?.takeIf { it.size == 2 }?.also {
            overridePendingTransition(it[0], it[1])
        }

        val fragment = when (SportIdDesign.current) {
            SportIdDesign.MATERIAL -> {
                MaterialLoginFragment().apply {
                    arguments = intent.extras ?: Bundle.EMPTY
                }
            }
            else -> {
                VeldezoLoginFragment().apply {
                    arguments = intent.extras ?: Bundle.EMPTY
                }
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commit()

        viewModel.forgotPasswordLive.observe(this, ForgotPasswordLauncher(this))

        viewModel.loginResultLive.observe(this, LoginResultHandler(this))
    }

    companion object {
        const val UNSET = 0
    }
}
