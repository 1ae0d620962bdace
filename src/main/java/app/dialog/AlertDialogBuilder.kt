package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import android.widget.Space
import app.ui.binding.AlertDialogBinding
import com.mylaps.eventapp.westminster.R

class AlertDialogBuilder(context: Activity) {

    private val context: Context
    private val firstButtonIndex: Int = 1
    private val secondButtonIndex: Int = 2
    private val binding: AlertDialogBinding
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var neutralListener: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnClickListener? = null

    init {
        this@AlertDialogBuilder.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null, false)
        val button1Button: TextView = findRequiredView(view, R.id.button_1_button)
        val button1LinearLayout: LinearLayout = findRequiredView(view, R.id.button_1_linear_layout)
        val button2Button: TextView = findRequiredView(view, R.id.button_2_button)
        val button2LinearLayout: LinearLayout = findRequiredView(view, R.id.button_2_linear_layout)
        val button3Button: TextView = findRequiredView(view, R.id.button_3_button)
        val button3LinearLayout: LinearLayout = findRequiredView(view, R.id.button_3_linear_layout)
        val buttonContainer: LinearLayout = findRequiredView(view, R.id.button_container)
        val buttonDivider: View = findRequiredView(view, R.id.button_divider)
        // The frame layout is required by the layout but not kept in the binding
        findRequiredView<FrameLayout>(view, R.id.frame_layout)
        val messageSpace: Space = findRequiredView(view, R.id.message_space)
        val messageTextView: TextView = findRequiredView(view, R.id.message_text_view)
        val negativePositiveDividerView: View = findRequiredView(view, R.id.negative_positive_divider_view)
        val negativeTextView: TextView = findRequiredView(view, R.id.negative_text_view)
        val positiveTextView: TextView = findRequiredView(view, R.id.positive_text_view)
        val titleMessageContainer: LinearLayout = findRequiredView(view, R.id.title_message_container)
        val titleTextView: TextView = findRequiredView(view, R.id.title_text_view)
        binding =
            AlertDialogBinding(
                view as LinearLayout,
                button1Button,
                button1LinearLayout,
                button2Button,
                button2LinearLayout,
                button3Button,
                button3LinearLayout,
                buttonContainer,
                buttonDivider,
                messageSpace,
                messageTextView,
                negativePositiveDividerView,
                negativeTextView,
                positiveTextView,
                titleMessageContainer,
                titleTextView
            )
    }

    private fun <T : View> findRequiredView(root: View, id: Int): T =
        root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
