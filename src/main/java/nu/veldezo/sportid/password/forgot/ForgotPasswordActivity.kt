/*
 * Sets up the forgot-password screen: applies an optional transition passed in the launching
 * intent, picks a fragment for the current design, hands it the intent extras, and observes the
 * view model's password-match state.
 */
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import androidx.fragment.app.commit
import callbacks.PasswordMatchHandler
import com.mylaps.eventapp.westminster.R
import app.sports.ConfigBridge
import app.sportid.BaseActivity
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import com.mylaps.eventapp.westminster.databinding.ForgotPasswordActivityBinding
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordActivity : BaseActivity() {

    /**
     * Lazy without locking, since the binding is only touched from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ForgotPasswordActivityBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<RegisterViewModel>()

    private val service by inject<ConfigBridge>()
    private val customization by lazy {
        // A missing extra falls back to an empty parcel, so customization itself is never null.
        intent.getParcelableExtra<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Optional enter/exit animation pair
        customization.values?.takeIf { it.size == 2 }?.let { (enter, exit) ->
            overridePendingTransition(enter, exit)
        }

        // Any design other than MATERIAL gets the Veldezo fragment.
        val fragment = if (SportIdDesign.current() == SportIdDesign.MATERIAL) {
            MaterialForgotPasswordFragment()
        } else {
            VeldezoForgotPasswordFragment()
        }.apply {
            arguments = intent.extras ?: Bundle.EMPTY
        }

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.content, fragment)
        }

        // The observer follows this activity's lifecycle and stops when it is destroyed.
        viewModel.passwordMatchStateLive.observe(this, PasswordMatchHandler(this))
    }
}
