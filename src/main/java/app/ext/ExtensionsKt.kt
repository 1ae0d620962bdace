/*
 * Gathers independent Android helpers that share no state: theme and unit lookups,
 * SharedPreferences writes, LiveData mirroring, debouncing and observing variants, text styling,
 * keyboard and URL actions, and fragment view binding. parseNetworkError is what apiCall uses to
 * turn an HTTP error body into a typed NetworkError, falling back to a status-code error when it
 * returns null.
 */
@file:JvmName("ExtensionsKt")

package app.ext

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.dialog.CustomTypefaceSpan
import app.livedata.EventLiveData
import logging.Logger
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import retrofit2.Response
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

fun Context.resolveThemeAttribute(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // The boolean result is ignored, so an unresolved attribute returns the fresh TypedValue's
    // default data, 0; resolveRefs true follows references to the final value.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Uses the device's default time zone, so one Date can format to a different day on devices in
 * different zones.
 */
fun Date.formatDate(): String = toInstant().atZone(ZoneId.systemDefault()).format(
    DateTimeFormatter.ofPattern("dd-MM-yyyy")
)

@SuppressLint("ApplySharedPref")
fun SharedPreferences.edit(immediate: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    // commit writes synchronously (its success flag is dropped), while apply writes in the
    // background; the lint suppression covers the commit path.
    if (immediate) {
        editor.commit()
    } else {
        editor.apply()
    }
}

@Suppress("UNCHECKED_CAST")
fun SharedPreferences.Editor.putPair(pair: Pair<String, Any?>) {
    val key = pair.first
    // Any other type, including null and Double, throws IllegalStateException, so a null value
    // cannot be used to remove a key.
    when (val value = pair.second) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> error("Only primitive types can be stored in SharedPreferences")
    }
}

/**
 * The result is truncated toward zero with the system-wide density: 10 dp at density 2.75 gives
 * 27.5, then 27 px.
 */
val Int.dpToPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** [dp] density-independent pixels in pixels, as called in function form. */
fun dpToPx(dp: Int): Int = dp.dpToPx

/**
 * apply clears in the background, so the file may not be empty yet when this returns.
 */
fun SharedPreferences.clearPreferences() = edit().clear().apply()

fun MutableLiveData<Boolean>.setTrue() {
    value = true
}

/**
 * Mirrors a value of live data in a new live data instance and automatically clears the value
 */
fun MutableLiveData<Boolean>.mirrorBoolean(): MediatorLiveData<Boolean?> {
    return MediatorLiveData<Boolean?>().also { target ->
        target.addSource(this) {
            // Setting then clearing delivers the value to currently active observers and leaves
            // target at null, so an observer that subscribes later does not get the old value
            // replayed; observers must accept null.
            target.value = it
            target.value = null
        }
    }
}

/**
 * Mirrors a value of live data in a new live data instance and automatically clears the value
 */
fun <T> MutableLiveData<T>.mirror(): MediatorLiveData<T?> {
    return MediatorLiveData<T?>().also { target ->
        target.addSource(this) {
            // Same set-then-clear handoff as mirrorBoolean, for any value type.
            target.value = it
            target.value = null
        }
    }
}

/**
 * Debounce a live data
 */
fun <T> LiveData<out T>.debounce(scope: CoroutineScope, durationMs: Long) = MediatorLiveData<T?>().also { output ->
    var job: Job? = null

    // Each emission cancels the pending job, so output only changes after a quiet period: with 300
    // ms, emissions at 0, 100 and 250 ms yield one update at 550 ms.
    output.addSource(this) {
        job?.cancel()
        job = scope.launch {
            delay(durationMs)
            // Reads the source's current value when the delay ends, not the emission that started
            // the job; assigning value needs the main thread, so scope must dispatch there.
            output.value = value
        }
    }
}

fun Context.styledText(string: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(string)
    // Both spans cover the whole string with EXCLUSIVE_EXCLUSIVE, so text later inserted at either
    // edge does not take the styling.
    builder.setSpan(
        CustomTypefaceSpan(ResourcesCompat.getFont(this, R.font.regular)),
        0,
        string.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The single-argument AbsoluteSizeSpan takes pixels, which is why the dimension is read with
    // getDimensionPixelSize.
    builder.setSpan(
        AbsoluteSizeSpan(
            resources.getDimensionPixelSize(R.dimen.text)
        ),
        0,
        string.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return builder
}

/** A MediatorLiveData that follows this live data, so that more sources can be added to it. */
fun <T> LiveData<T>.asMediatorLiveData(): MediatorLiveData<T> =
    MediatorLiveData<T>().also { mediator -> mediator.addSource(this) { mediator.value = it } }

fun Fragment.hideKeyboard(view: View) {
    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // requireActivity throws if the fragment is not attached.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Observe a live data through a wrapping observer
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: Observer<T>) {
    // Registers a new wrapping lambda, so removeObserver with the original observer will not
    // detach it.
    observe(owner) { observer.onChanged(it) }
}

/**
 * Observe a live data only once
 */
fun <T> LiveData<T>.observeChained(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(it: T) {
            observer.onChanged(it)
            // Removing itself after the first delivery means the observer gets exactly one value,
            // which may be the current value handed over when the owner becomes active.
            removeObserver(this)
        }
    })
}

/**
 * Observe a live data and log illegal argument errors thrown by the observer
 */
fun <T> LiveData<T>.observeSafe(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, Observer {
        try {
            observer.onChanged(it)
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
    })
}

/**
 * Observe an event live data
 */
fun <T> EventLiveData<T>.observeEvent(
    owner: LifecycleOwner,
    observer: Observer<T?>
) {
    observe(owner, observer)
}

/**
 * bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
 */
fun Map<String, Any?>.toBundle() = bundleOf(*map { it.key to it.value }.toTypedArray())

fun EventLiveData<in Boolean>.postTrue() {
    value = true
}

fun Fragment.openUrl(url: String) {
    // With no context, as when detached, nothing happens and no toast is shown.
    context?.let { ctx ->
        if (URLUtil.isValidUrl(url)) {
            // Open url only if it's valid
            val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                ctx.startActivity(browseIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.error_url_no_app_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                ctx,
                ctx.getString(R.string.error_url_invalid),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Generic viewbinding in fragments
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyView: T.() -> Unit = {}
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory, onDestroyView)
}

/**
 * Parses the error body of a response into a network error carrying the response's status code
 */
fun <T> parseNetworkError(response: Response<T>, moshi: Moshi): NetworkError? {
    var error: NetworkError? = null
    // string() reads and closes the error body, so it can be consumed only once per response.
    val body = response.errorBody()?.string()
    if (body != null) {
        try {
            // Lenient parsing accepts relaxed JSON; malformed or mismatched content throws, is
            // logged, and the function returns null.
            val parsed = moshi.adapter(NetworkError::class.java).lenient().fromJson(body)
            if (parsed != null) {
                // The parsed fields are kept but the code is taken from the HTTP response, so a
                // body parsed from a 404 reply carries 404.
                error = NetworkError(parsed.message, parsed.messageRes, parsed.errors, response.code())
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
    return error
}
