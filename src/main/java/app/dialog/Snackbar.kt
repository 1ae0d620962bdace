/*
 * Shows a message banner that slides down from above the top of a ViewGroup and slides back up
 * when hidden. The factory inflates the layout, adds it to the group and binds its views. The
 * constructor then parks the view 500 dp above its place and wires the close button to hide(). Two
 * flags gate the animations. show() runs only when isDismissed and isHiding are both false, and it
 * sets isDismissed. hide() sets isHiding. Both flags clear when the hide animation ends or the
 * view detaches. With autoDismiss set, show() schedules hide() after four seconds on a main-thread
 * coroutine.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ext.dpToPx
import logging.Logger as AppLogger
import kotlinx.coroutines.cancel
import app.ui.binding.SnackbarBinding
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Snackbar private constructor(
    val parent: ViewGroup,
    val binding: SnackbarBinding
) {

    private val scope: CoroutineScope
    var autoDismiss = false
    private var isDismissed = false
    private var isHiding = false
    private var dismissJob: Job? = null
    companion object {
        private val hiddenTranslationY: Float = -500.dpToPx.toFloat()

        /** A snackbar at the top of [group], hidden until [show]. */
        fun create(group: ViewGroup): Snackbar = SnackbarFactory.create(group)

        fun make(group: ViewGroup): Snackbar = create(group)
    }

    val view: View
        get() = binding.root

    init {
        // The scope runs on the main dispatcher, so the delayed hide() touches views on the UI
        // thread. Cancelling the scope drops any pending auto-dismiss.
        scope = CoroutineScope(Job() + Dispatchers.Main)
        val view = binding.root
        val isAttachedToWindow = view.isAttachedToWindow
        // A view that is not yet attached gets its scope cancelled at once, so any auto-dismiss
        // job launched later by this instance never runs.
        if (!isAttachedToWindow)
            {
                AppLogger.log("DETACHED")
                scope.cancel()
                isDismissed = false
                isHiding = false
            }
        else
        {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(view: View) {
                        // The listener removes itself, so a detach cancels the scope and resets
                        // the flags once.
                        view.removeOnAttachStateChangeListener(this)
                        AppLogger.log("DETACHED")
                        this@Snackbar.scope.cancel()
                        this@Snackbar.isDismissed = false
                        this@Snackbar.isHiding = false
                    }

                    override fun onViewAttachedToWindow(view: View) = Unit
                }
            )
        }
        view.translationY = hiddenTranslationY
        binding.closeImageButton.setOnClickListener { hide() }
    }

    object SnackbarFactory {
        fun create(group: ViewGroup): Snackbar {
            val view1: View = LayoutInflater.from(group.context).inflate(R.layout.snackbar, group, false)
            group.addView(view1)
            return Snackbar(
                parent = group,
                binding =
                    SnackbarBinding(
                        view1 as FrameLayout,
                        findRequiredView(view1, R.id.close_image_button),
                        findRequiredView(view1, R.id.icon_image_button),
                        findRequiredView(view1, R.id.message_text_view),
                        findRequiredView(view1, R.id.title_text_view)
                    )
            )
        }

        private fun <T : View> findRequiredView(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    fun hide() {
        if (!isHiding) {
            isHiding = true
            // The animator starts on its own; its end action resets both flags so a later show()
            // can run again.
            binding.root.animate().setDuration(300L)
                .translationY(hiddenTranslationY)
                .withEndAction { isDismissed = false; isHiding = false }
        }
    }

    fun setCloseIcon() {
        binding.iconImageButton.setImageDrawable(
            ContextCompat.getDrawable(parent.context, R.drawable.ic_close_shield))
    }

    fun setMessage(message: String) {
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageTextView.text = message
    }


    fun show() {
        if (!isDismissed && !isHiding) {
            isDismissed = true
            // Drops any earlier auto-dismiss job before a new one may be launched, so only one
            // timer is pending.
            dismissJob?.cancel()
            dismissJob = null
            binding.root.animate().setDuration(300L)
                .translationY(0.0f)
            if (autoDismiss) {
                dismissJob = scope.launch {
                    delay(4000L)
                    hide()
                }
            }
        }
    }
}
