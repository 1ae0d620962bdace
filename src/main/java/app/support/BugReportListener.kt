/*
 * Builds a bug-report email when a dialog button is clicked and hands it to the system chooser.
 * onClick collects text blocks into one StringBuilder in a fixed order. First come the app and
 * device details, then the current event's details if an event is loaded, then the user's details
 * if a profile was given, and last three prompt questions. The environment name is read from the
 * FeedbackIntents' configBridge and the event data from the shared ActiveEvent state, both at
 * click time.
 */
package app.support

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.countries.CountryLookup
import app.ui.DateFormatter
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import java.util.Locale
import nu.veldezo.event_core.data.model.Profile

internal class BugReportListener(
    private val feedbackHelper: FeedbackIntents,
    private val context: Context,
    private val profile: Profile?
) : DialogInterface.OnClickListener {

    /**
     * Both dialog and which are ignored, so any button this listener is attached to sends the same
     * report.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

        val appName = context.getString(R.string.app_name)

        // Only the first character is capitalized, using Locale.ROOT so the result doesn't depend
        // on the device locale; for example "staging" becomes "Staging", and an empty string stays
        // empty.
        val environment = feedbackHelper.configBridge.safeEnv.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }

        // trimMargin strips each line up to its "|" and drops the blank first and last lines. App
        // Version and App Build are fixed literals in this text, not read from the package.
        var userInformation =
            ("\n                |App information \n                |\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013" +
                "\n                |App Name: $appName " +
                "\n                |App Version: 4.1" +
                "\n                |App Build: 43795" +
                "\n                |Environment: $environment " +
                "\n                |Device: ${Build.MANUFACTURER}, ${Build.MODEL}" +
                "\n                |System Version: Android SDK ${Build.VERSION.SDK_INT}" +
                "\n                |\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013" +
                "\n        ").trimMargin()

        val stringBuilder = StringBuilder(userInformation)

        // The event block is added only when the LiveData currently holds an event; its value is
        // read once here, so later changes don't alter this report.
        ActiveEvent.currentEventLiveData.value?.let { event ->
            val eventName = ActiveEvent.eventName
            val eventCity = event.city ?: ""
            // A missing country falls back to CountryLookup.findByCode with a fixed code, so
            // country.code below is never read on null.
            val country = event.country ?: CountryLookup.findByCode("xx")
            val eventCountryCode = country.code

            // A missing start date leaves the field empty rather than dropping the line.
            val eventDate: String = event.dateFrom?.run {
                DateFormatter.format(this)
            } ?: ""

            userInformation =
                ("\n                |Event: $eventName" +
                    "\n                |Event City: $eventCity" +
                    "\n                |Event Country: $eventCountryCode" +
                    "\n                |Event Start Date: $eventDate" +
                    "\n                |\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013" +
                    "\n        ").trimMargin()

            stringBuilder.append(userInformation)
        }

        // Without a profile the user block is skipped; a missing eventSettings or start number
        // leaves Start Number empty.
        profile?.let { user ->

            val userFullName = user.fullName
            val userProfileId = user.id.toString()
            val userStartNumber = user.eventSettings?.startNumber ?: ""
            userInformation =
                ("\n                |User: $userFullName" +
                    "\n                |Profile ID: $userProfileId" +
                    "\n                |Start Number: $userStartNumber" +
                    "\n                |\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013" +
                    "\n        ").trimMargin()

            stringBuilder.append(userInformation)
        }

        // Appended with its margins; the whole text is trimmed once below.
        val societyLoremText =
            "\n                |\n                |" +
                context.getString(R.string.feedback_report_bug_screen_question) +
                "\n                |\n                |\n                |" +
                context.getString(R.string.feedback_report_bug_action_question) +
                "\n                |\n                |\n                |" +
                context.getString(R.string.feedback_report_bug_describe_question) +
                "\n                |\n                |\n        "

        stringBuilder.append(societyLoremText)


        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient,
        // subject and body go in as extras.
        val intent = Intent(Intent.ACTION_SENDTO)
            .apply {
                data = Uri.parse("mailto:")
                putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@support.example")
                )

                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.getString(
                        R.string.feedback_report_bug_subject,
                        context.getString(R.string.app_name)
                    )
                )
                // trimMargin on the combined text strips the margins still left in the prompt
                // block and drops its blank last line. The earlier blocks were already trimmed and
                // keep no "|" prefix, so they pass through unchanged.
                putExtra(Intent.EXTRA_TEXT, stringBuilder.toString().trimMargin())
            }

        // A chooser titled from general_select_app is shown every time, even if a default email
        // app exists.
        context.startActivity(
            Intent.createChooser(
                intent, context.getString(R.string.general_select_app)
            )
        )
    }
}
