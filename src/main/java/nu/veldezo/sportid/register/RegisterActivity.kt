/*
 * Runs the registration screen. It lays out the view, applies optional transition animations
 * passed in the intent, logs a view event, and adds one of two register fragments chosen by the
 * current design. It then reacts to the view model's live data by showing error snackbars or
 * passing newsletter state to a result handler.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.ImageView
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ActivityRegisterBinding
import app.dialog.Snackbar
import app.register.bindings.RegisterResultHandler
import app.ext.resolveThemeAttribute
import app.ext.toBundle
import app.sportid.BaseActivity
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import nu.veldezo.shared.analytics.Analytics
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class RegisterActivity : BaseActivity() {

    /**
     * This lazy has no locking, and it is read only from lifecycle and observer code on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegisterBinding.inflate(layoutInflater)
    }

    private val registerViewModel: RegisterViewModel by viewModel()

    /**
     * The snackbar is built on the first terms error and reused for every later one.
     */
    val termsErrorView = lazy {
        Snackbar.make(findViewById(android.R.id.content)).apply {
            setMessage(getString(R.string.register_terms_and_conditions_error_required))
            setCloseIcon()
            val iconColor = resolveThemeAttribute(R.attr.colorError)
            binding.iconImageButton.setColorFilter(iconColor)
            autoDismiss = true
        }
    }

    val ageErrorView = lazy {
        Snackbar.make(findViewById(android.R.id.content)).apply {
            setMessage(getString(R.string.register_age_condition_required))
            setCloseIcon()
            val iconColor = resolveThemeAttribute(R.attr.colorError)
            binding.iconImageButton.setColorFilter(iconColor)
            autoDismiss = true
        }
    }

    val analytics = inject<Analytics>()

    private val customization by lazy {
        // When the extra is missing, the fallback parcel has null values, so no transition is
        // overridden.
        intent.getParcelableExtra<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    init {
        // The launcher is registered during construction, before the activity starts, and any
        // result from an activity it launches finishes this screen.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Only a two-element array is used, as the enter and exit animations. Other sizes are
        // ignored.
        customization.values?.takeIf { it.size == 2 }?.let {
            overridePendingTransition(it[0], it[1])
        }

        // Analytics
        for (provider in Analytics.Provider.values()) {
            // Only the Firebase provider logs, so "register_view" is logged once.
            when (provider) {
                Analytics.Provider.FIREBASE ->
                    analytics.value.log("register_view")
                else -> {}
            }
        }

        // Register screen
        val sportIdDesign = SportIdDesign.current()
        // MATERIAL gets the Material fragment and every other design gets the Veldezo one, each
        // with the intent extras or an empty bundle.
        val registerFragment = when (sportIdDesign) {
            SportIdDesign.MATERIAL -> MaterialRegisterFragment().apply { arguments = intent.extras ?: Bundle.EMPTY }
            else -> VeldezoRegisterFragment().apply { arguments = intent.extras ?: Bundle.EMPTY }
        }
        // After recreation, the fragment manager restores the existing fragment, and adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.content, registerFragment)
                .commit()

        // Null values are skipped, so clearing the error shows nothing.
        registerViewModel.termsErrorLive.observe(this) {
            // Show an error dialog
            if (it != null) termsErrorView.value.show()
        }

        registerViewModel.ageErrorLive.observe(this) {
            if (it != null) ageErrorView.value.show()
        }

        registerViewModel.newsletterState.observe(this) {
            // A new handler is created for each emitted state.
            RegisterResultHandler(this)(it)
        }
    }
}
