package followers

import android.content.Context
import android.content.DialogInterface
import app.support.FeedbackIntents

/** The feedback dialog's suggestion action: opens a mail to the app's makers with the suggestion template. */
class FeedbackSuggestionListener(
    private val feedbackIntents: FeedbackIntents,
    private val requestCode: Int,
    private val context: Context,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        FeedbackIntents.sendSuggestion(context)
    }
}
