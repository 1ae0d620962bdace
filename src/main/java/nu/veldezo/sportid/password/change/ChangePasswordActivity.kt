/*
 * Hosts the change-password screen. The activity chooses a Material or Veldezo fragment from the
 * current design and hands it the launching intent's extras. It observes the activity-scoped
 * registration view model for password validity and terms state.
 */
package nu.veldezo.sportid.password.change

import android.os.Bundle
import androidx.fragment.app.commit
import com.mylaps.eventapp.westminster.R
import app.sportid.BaseActivity
import app.sportid.RegisterViewModel
import kotlin.LazyThreadSafetyMode
import nu.veldezo.sportid.SportIdDesign
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mylaps.eventapp.westminster.databinding.ActivityChangePasswordBinding
import ug.PasswordValidHandler
import ug.TermsStateHandler

class ChangePasswordActivity : BaseActivity() {

    /**
     * The lazy binding takes no lock; it is first read in onCreate, on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangePasswordBinding.bind(layoutInflater.inflate(R.layout.activity_change_password, null, false))
    }

    private val viewModel: RegisterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Any design other than MATERIAL falls through to the Veldezo fragment.
        val fragment = when (SportIdDesign.current) {
            SportIdDesign.MATERIAL -> MaterialChangePasswordFragment.newInstance(intent.extras)
            else -> VeldezoChangePasswordFragment.newInstance(intent.extras)
        }

        // This runs on every onCreate, so after the activity is recreated, the restored fragment
        // is replaced by a new one built from the same extras.
        supportFragmentManager.commit {
            replace(R.id.content, fragment)
        }

        viewModel.passwordValid.observe(this, PasswordValidHandler(this))

        viewModel.termsStateLive.observe(this, TermsStateHandler(this))
    }

}
