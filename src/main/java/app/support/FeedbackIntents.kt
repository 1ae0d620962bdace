/*
 * Starts external activities for user feedback: a store listing for reviews, and a prefilled
 * suggestion email. An instance carries a ConfigBridge, which BugReportListener reads for the
 * environment name. sendSuggestion and its body text live in the companion, so they need no
 * instance.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.sports.ConfigBridge
import com.mylaps.eventapp.westminster.R

class FeedbackIntents(val configBridge: ConfigBridge) {

    /** Opens the app's page in the store app [storeType] that installed it, else the store's web page. */
    fun openStoreReviewPage(context: Context, packageName: String, storeType: String?) {
        // setPackage restricts the market: intent to that store app; a null storeType leaves every
        // handler eligible.
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).setPackage(storeType)
        try {
            context.startActivity(storePage)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {

        fun sendSuggestion(context: Context) {

            val appName = context.getString(R.string.app_name)

            // This uses the same mailto: chooser pattern as the bug report, but the body holds
            // only the suggestion prompt.
            val intent = Intent(Intent.ACTION_SENDTO)
                .apply {
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf("feedback@support.example")
                    )

                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.feedback_suggestion_subject, appName)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        getSocietyLoremText(context)
                    )
                }

            context.startActivity(
                Intent.createChooser(
                    intent, context.getString(R.string.general_select_app)
                )
            )
        }

        /**
         * trimMargin drops the margins and the blank first and last lines. The result is the
         * prompt followed by two newlines, leaving room below it for the user's text.
         */
        private fun getSocietyLoremText(context: Context) =
            """
            |${context.getString(R.string.feedback_suggestion_content)}
            |
            |
        """.trimMargin()
    }
}
