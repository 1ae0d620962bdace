/*
 * Base activity that locks the screen to portrait and shows app-wide errors in a snackbar. In
 * onCreate it observes ErrorReporter.errors, tied to this activity's lifecycle, and shows every
 * error that yields a localized message.
 */
package app.sportid

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import errors.ErrorReporter
import app.dialog.Snackbar
import com.mylaps.eventapp.westminster.R
import org.koin.core.component.KoinComponent

abstract class BaseActivity : AppCompatActivity(), KoinComponent {
    /**
     * Built lazily on the first error, when the content view exists, then reused with only its
     * message changed.
     */
    private val errorView by lazy {
        Snackbar.create(findViewById(android.R.id.content)).apply {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.text = view.context.getString(R.string.general_oops)
            setCloseIcon()
            binding.iconImageView.setColorFilter(ContextCompat.getColor(view.context, R.color.colorError))
            autoDismiss = true
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        ErrorReporter.errors.observe(this) { error ->
            error.toLocalizedMessage(this)?.let { message ->
                with(errorView) {
                    setMessage(message)
                    show()
                }
            }
        }
    }
}
