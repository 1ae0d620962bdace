/*
 * Decides whether to ask the user for a store review and shows the dialog. The shown flag stops a
 * second dialog from the same instance. Default preferences hold a permanent done flag and a
 * remind-later time in epoch milliseconds. Accepting sets the flag and opens the store page;
 * declining moves the reminder fourteen days ahead.
 */
package review

import android.app.Activity
import androidx.core.content.edit
import app.dialog.AlertDialogBuilder
import app.preferences.AppPreferences
import app.support.FeedbackIntents
import com.mylaps.eventapp.westminster.R
import app.sports.ConfigBridge
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class ReviewPrompt(
    private val activity: Activity,
    private val store: ConfigBridge,
) : NavigationHandler {

    private var shown = false
    private val helper = FeedbackIntents(store)

    /**
     * Only shows if not shown before and remind-later time has elapsed.
     */
    override fun showIfNeeded() {
        // Already shown in this session
        if (shown) return

        // No prompt is shown while a race is active.
        if (store.getActiveRace() != null) return

        val prefs = AppPreferences.defaultPreferences

        // Already completed
        if (prefs.getBoolean("review_dialog_shown", false)) return

        // Remind later logic
        val now = ZonedDateTime.now()
        // When no time is stored, the default 0 is the epoch, which is in the past, so the first
        // check passes.
        val remindLaterTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(AppPreferences.defaultPreferences.getLong("review_remind_later_time", 0L)),
            ZoneId.systemDefault()
        )
        // Continues only when now is strictly after the reminder time.
        if (!now.isAfter(remindLaterTime)) return

        // The flag is set before the dialog is built. Dismissing the dialog without pressing a
        // button blocks this instance but leaves preferences unchanged.
        shown = true

        AlertDialogBuilder(activity).apply {
            setTitle(R.string.in_app_review_dialog_title)
            setMessage(R.string.in_app_review_dialog_message)

            // Opens the store page
            setPositiveButton(R.string.in_app_review_dialog_positive) { _, _ ->
                AppPreferences.defaultPreferences.edit { putBoolean("review_dialog_shown", true) }
                helper.openStoreReviewPage(activity, store.getPackageName(), store.getStoreType())
            }

            // Remind in ~2 weeks
            setNegativeButton(context.getString(R.string.in_app_review_dialog_negative)) { _, _ ->
                val remindAt = ZonedDateTime.now().plus(Duration.ofDays(14))
                // Stored in epoch milliseconds, the same unit that is read back above.
                AppPreferences.defaultPreferences.edit { putLong("review_remind_later_time", remindAt.toInstant().toEpochMilli()) }
            }

            show()
        }
    }
}
