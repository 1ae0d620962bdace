/*
 * Builds a custom alert dialog from an inflated layout. The setters only record texts, an icon and
 * listeners. create() copies them onto the views and wraps the layout in a platform AlertDialog.
 * The views are inflated and bound once in the constructor, so each builder holds one view tree.
 * Any button or section whose text was never set stays hidden, and the divider views follow which
 * buttons are shown. Besides the positive and negative buttons there are three stacked buttons,
 * whose texts sit in buttonTexts slots 0 to 2.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import android.graphics.drawable.Drawable
import app.ui.binding.AlertDialogBinding
import com.mylaps.eventapp.westminster.R

class AlertDialogBuilder(context: Context) {

    val context: Context
    @JvmField val firstButtonIndex: Int = 1
    @JvmField val secondButtonIndex: Int = 2
    private val binding: AlertDialogBinding
    /**
     * Each listener is filled by one setter: setPositiveButton sets positiveListener, addItem sets
     * negativeListener, addOption sets neutralListener and setNegativeButton sets cancelListener.
     */
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null
    @JvmField var neutralListener: DialogInterface.OnClickListener? = null
    @JvmField var cancelListener: DialogInterface.OnClickListener? = null

    private var icon: Drawable? = null
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    // Texts of the three stacked buttons above the negative and positive buttons
    private val buttonTexts = arrayOfNulls<CharSequence>(3)

    init {
        this@AlertDialogBuilder.context = context
        // The layout is inflated without a parent, so its views exist before any dialog hosts
        // them.
        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null, false)
        // Each lookup throws a NullPointerException naming the missing id, so a layout without one
        // of these views fails in the constructor rather than in create().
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
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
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


    fun setIcon(@DrawableRes iconRes: Int, @ColorInt tint: Int) = apply {
        // The drawable is mutated before tinting so the tint does not spread to other users of the
        // same resource. A lookup that yields null leaves icon null.
        icon = ContextCompat.getDrawable(context, iconRes)?.mutate()?.also { DrawableCompat.setTint(it, tint) }
    }

    fun setTitle(titleRes: Int) = setTitle(context.getString(titleRes))

    fun setTitle(title: CharSequence) = apply { this.title = title }

    fun setMessage(messageRes: Int) = apply { message = context.getString(messageRes) }

    fun setPositiveButton(textRes: Int, listener: DialogInterface.OnClickListener? = null) = apply {
        positiveText = context.getString(textRes)
        positiveListener = listener
    }

    @JvmOverloads fun setNegativeButton(textRes: Int, listener: DialogInterface.OnClickListener? = null) =
        setNegativeButton(context.getString(textRes), listener)

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null) = apply {
        negativeText = text
        cancelListener = listener
    }

    /** The first stacked button, reported to [listener] as [firstButtonIndex]. */
    fun addItem(textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
        buttonTexts[0] = context.getString(textRes)
        negativeListener = listener
    }

    fun addPrimaryAction(textRes: Int, listener: DialogInterface.OnClickListener?) = addItem(textRes, listener)

    /** The second stacked button, reported to [listener] as [secondButtonIndex]. */
    fun addOption(textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
        buttonTexts[1] = context.getString(textRes)
        neutralListener = listener
    }

    fun addSecondaryAction(textRes: Int, listener: DialogInterface.OnClickListener?) = addOption(textRes, listener)

    /** The third stacked button: it closes the dialog. */
    fun setNeutralButton(textRes: Int) = apply { buttonTexts[2] = context.getString(textRes) }

    fun create(): AlertDialog {
        // The builder's single view tree becomes the dialog's content, and the style resource
        // themes the dialog.
        val dialog = AlertDialog.Builder(context, R.style.Veldezo_AlertDialog).setView(binding.root).create()
        with(binding) {
            titleTextView.text = title
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            // The title view also shows when only an icon is set; the icon is drawn above the
            // title text.
            titleTextView.isVisible = title != null || icon != null
            messageTextView.text = message
            messageTextView.isVisible = message != null
            // The spacer between title and message appears only when both are shown. For example,
            // a title with no message hides it.
            messageSpace.isVisible = titleTextView.isVisible && message != null
            // The positive and negative buttons share the PositiveNegativeClickListener type with
            // ids 0 and 1.
            bindButton(positiveTextView, positiveTextView, positiveText, PositiveNegativeClickListener(this@AlertDialogBuilder, dialog, 0))
            bindButton(negativeTextView, negativeTextView, negativeText, PositiveNegativeClickListener(this@AlertDialogBuilder, dialog, 1))
            negativePositiveDividerView.isVisible = positiveText != null && negativeText != null
            // Stacked buttons 1 and 3 use NeutralButtonClickListener with ids 0 and 1, while
            // button 2 is wired inline below.
            bindButton(button1Button, button1LinearLayout, buttonTexts[0], NeutralButtonClickListener(this@AlertDialogBuilder, dialog, 0))
            // Reports secondButtonIndex (2) to neutralListener and then dismisses; with no
            // listener it only dismisses.
            bindButton(button2Button, button2LinearLayout, buttonTexts[1]) {
                neutralListener?.onClick(dialog, secondButtonIndex)
                dialog.dismiss()
            }
            bindButton(button3Button, button3LinearLayout, buttonTexts[2], NeutralButtonClickListener(this@AlertDialogBuilder, dialog, 1))
            // The stacked block shows if any slot has text. For example, calling only
            // setNeutralButton shows the block with button 3 alone.
            buttonContainer.isVisible = buttonTexts.any { it != null }
            // The divider above the positive/negative row shows when either of those buttons is
            // shown.
            buttonDivider.isVisible = positiveText != null || negativeText != null
        }
        return dialog
    }

    fun show(): AlertDialog = create().also { it.show() }

    /**
     * A null text hides the whole container, not just the button, so an unset button takes no
     * space.
     */
    private fun bindButton(button: TextView, container: View, text: CharSequence?, listener: View.OnClickListener) {
        button.text = text
        button.setOnClickListener(listener)
        container.isVisible = text != null
    }

    private fun <T : View> findRequiredView(root: View, id: Int): T =
        root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
