/*
 * Android UI helpers for this app: appending to or clearing list-valued LiveData, running
 * coroutines tied to a lifecycle state, opening URLs in a Custom Tab tinted with the active
 * event's primary color, building a themed progress spinner, center-cropping bitmaps to a square
 * and making pressed-state color lists. The RecyclerView click helpers form one chain: the
 * plain-function and View-receiver variants all delegate to ViewHolder.bindClickListener, which
 * reads the adapter position only when the click happens.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.LocaleList
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.preferences.AppPreferences
import app.ext.dpToPx
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * Builds a new list instead of mutating the current one, so observers get a fresh value; a null
 * value counts as empty, e.g. [a] plus [b, c] gives [a, b, c].
 */
fun <T> MutableLiveData<List<T>>.appendItems(items: List<T>) {
    val temp = value.orEmpty().toMutableList()
    temp.addAll(items)
    value = temp
}

fun <T> MutableLiveData<List<T>>.clearItems() {
    value = emptyList()
}

/**
 * repeatOnLifecycle restarts block each time the owner reaches state and cancels it when the owner
 * drops below state; the returned Job ends when the lifecycle is destroyed.
 */
fun LifecycleOwner.launchInScope(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) = lifecycleScope.launch { this@launchInScope.repeatOnLifecycle(state, block) }

/** Opens a Chrome Custom Tab */
fun Context.openCustomTab(url: String?) {
    // A null or malformed url only shows a toast and opens nothing.
    if (!URLUtil.isValidUrl(url)) {
        return Toast.makeText(this, getString(R.string.error_url_invalid), Toast.LENGTH_SHORT).show()
    }

    // OR-ing in 0xFF000000 forces full alpha so the toolbar is opaque, e.g. 0x00336699 becomes
    // 0xFF336699.
    val colorScheme = ActiveEvent.primaryColor or 0xFF000000.toInt()
    val intent = Intent(Intent.ACTION_VIEW).apply {
        val toolbarColorBundle = Bundle().apply { putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, colorScheme) }
        // These pop animations run when the tab closes, separate from the enter animations passed
        // to startActivity below.
        val exitAnimBundle = ActivityOptionsCompat.makeCustomAnimation(this@openCustomTab, R.anim.activity_bounce_pop_enter, R.anim.activity_bounce_pop_exit).toBundle()

        putExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE, exitAnimBundle)

        // The intent holds only the exit bundle at this point, so a null session binder is added;
        // the presence of EXTRA_SESSION is what marks a VIEW intent as a Custom Tab request.
        if (!hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            val extras = Bundle().apply { BundleCompat.putBinder(this, CustomTabsIntent.EXTRA_SESSION, null) }
            putExtras(extras)
        }

        putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        putExtras(Bundle())
        putExtras(toolbarColorBundle)

        putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT)

        // LocaleList needs API 24; the first adjusted locale tag, e.g. "en-US", becomes an
        // Accept-Language header unless headers already set one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getAdjustedDefault().let { if (it.size() > 0) it.get(0).toLanguageTag() else null }?.let { acceptLanguage ->
                if (acceptLanguage.isNotEmpty()) {
                    val headers = if (hasExtra(Browser.EXTRA_HEADERS)) getBundleExtra(Browser.EXTRA_HEADERS) else Bundle()
                    if (headers?.containsKey("Accept-Language") == false) {
                        headers.putString("Accept-Language", acceptLanguage)
                        putExtra(Browser.EXTRA_HEADERS, headers)
                    }
                }
            }
        }
    }

    // Uri parsing and launching share one try; startActivity throws ActivityNotFoundException when
    // no app handles VIEW for this URI, which becomes a toast.
    try {
        intent.data = Uri.parse(url)

        ContextCompat.startActivity(
            this,
            intent,
            ActivityOptionsCompat.makeCustomAnimation(this, R.anim.activity_bounce_enter, R.anim.activity_bounce_exit).toBundle()
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.error_url_no_app_found), Toast.LENGTH_SHORT).show()
    }

}

fun Context.createProgressDrawable(): CircularProgressDrawable {
    // Sizes are converted from dp so the spinner keeps a 24dp radius and 4dp stroke on any screen
    // density.
    val radius = 24.dpToPx
    val width = 4.dpToPx
    val color = ActiveEvent.primaryColor

    return CircularProgressDrawable(this).apply {
        this.centerRadius = radius.toFloat()
        this.strokeWidth = width.toFloat()
        this.setColorSchemeColors(color)
        // The drawable is returned already animating.
        this.start()
    }
}

/**
 * Binds a [View.OnClickListener] on [view] that calls [onClick] with the clicked item's position.
 *
 * @param view The view to set the listener on.
 * @param onClick The function to be called when the view is clicked, with the position of the clicked item.
 */
fun RecyclerView.ViewHolder.bindClickListener(view: View, onClick: (Int) -> Unit) {
    // The position is read at click time, so items shifted after binding report their current
    // index; NO_POSITION (removed or pending layout) makes the click do nothing.
    view.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick) }
}

/**
 * Sets a [View.OnClickListener] on the item view that calls [onClick] with the
 * current position when clicked.
 *
 * @param onClick The function to be called when the item view is clicked, with the position of the clicked item.
 */
fun RecyclerView.ViewHolder.setItemClickListener(onClick: (Int) -> Unit) {
    bindClickListener(itemView, onClick)
}

/**
 * Center-crops into a 1024x1024 bitmap: the larger scale factor makes the image cover the square,
 * and negative offsets trim the overflow equally. Example: 2048x1024 gives scale max(0.5, 1) = 1,
 * drawn at x -512, keeping the middle 1024 columns.
 */
fun Bitmap.fitBitmapSquare(): Bitmap {
    val size = 1024f
    val scale = maxOf(size / width, size / height)

    val scaledWidth = width * scale
    val scaledHeight = height * scale

    val offsetX = (size - scaledWidth) / 2
    val offsetY = (size - scaledHeight) / 2

    val rect = RectF(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight)

    return createBitmap(size.toInt(), size.toInt()).apply {
        val canvas = Canvas(this)

        // The source is copied into a software ARGB_8888 bitmap before drawing onto the software
        // canvas.
        val source = this@fitBitmapSquare.copy(Bitmap.Config.ARGB_8888, false)
        canvas.drawBitmap(source, null, rect, null)
    }
}

/**
 * The JvmName keeps this extension from clashing with the top-level function below, since both
 * compile to a static method taking one int.
 */
@JvmName("createPressedColorStateListOf")
fun @receiver:ColorInt Int.createPressedColorStateList(): ColorStateList = createPressedColorStateList(this)

fun createPressedColorStateList(@ColorInt baseColor: Int): ColorStateList {
    // 130 of 255 is about 51% opacity when pressed.
    val alpha = 130
    // ColorStateList uses the first spec that matches, so the pressed entry must come before the
    // not-pressed one.
    val stateList = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_pressed),
    )

    val colorList = intArrayOf(
        ColorUtils.setAlphaComponent(baseColor, alpha),
        baseColor,
    )

    return ColorStateList(stateList, colorList)
}

/** [setItemClickListener] for [holder], called as a plain function. */
@JvmName("setHolderItemClickListener")
fun setItemClickListener(holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) = holder.setItemClickListener(onClick)

/** [bindClickListener] of [view] for [holder], called as a plain function. */
fun bindClickListener(view: View, holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) =
    holder.bindClickListener(view, onClick)

/** [bindClickListener] of this view for [holder], called on the view (inside `view.apply { }`). */
@JvmName("bindViewClickListener")
fun View.bindClickListener(holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) = holder.bindClickListener(this, onClick)
