/*
 * A composite text field that inflates its own layout into this vertical LinearLayout, keeps the
 * generated binding, and forwards text, focus, listener and styling calls to the inner EditText.
 * The constructor reads the styled XML attributes and applies each one through the same public
 * setters that callers use, so XML and code configure the field the same way. The trailing icon is
 * shared by three features: a plain icon, the clearable mode (whose text watcher swaps it with the
 * clear icon) and password input (where it toggles masking). The editText and iconImageView
 * properties are only assigned in onFinishInflate.
 */
package nu.veldezo.shared.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.SportunityInputBinding
import app.ext.dpToPx
import app.dialog.DebouncedTextWatcher
import theme.ThemeAttributes

open class VeldezoInput : LinearLayout {

	/**
	 * Becomes true only through setText, which the constructor also calls when attribute index 10
	 * is present.
	 */
	var initialized: Boolean = false
	val binding: SportunityInputBinding
	/**
	 * Lateinit and only assigned in onFinishInflate, so reading it before inflation has finished
	 * throws UninitializedPropertyAccessException; binding.editText is usable right away.
	 */
	lateinit var editText: EditText
	lateinit var iconImageView: ImageView
	private val textWatcher: TextWatcher
	private val handler: Handler
	val debounceHandler: Handler get() = handler
	private var clearable: Boolean = false
	private var isEnabled: Boolean = false

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		// Inflating with attachToRoot false returns the inflated root itself rather than this
		// parent, which is the view that bind needs; it is then added by hand.
		val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.veldezo_input, this, false)
		addView(inflatedView)
		this.binding = SportunityInputBinding.bind(inflatedView)
		// The no-argument Handler binds to the calling thread's Looper, so the view must be built
		// on a thread that has one, normally the main thread.
		handler = Handler()
		// Only attached while clearable is on: for empty text it shows the normal icon and hides
		// the clear icon, otherwise the reverse.
		textWatcher = object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
			override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
			override fun afterTextChanged(editable: Editable?) {
				val isTextEmpty = getText().isEmpty()
				binding.iconImageView.visibility = if (isTextEmpty) View.VISIBLE else View.GONE
				binding.clearIconImageView.visibility = if (isTextEmpty) View.GONE else View.VISIBLE
			}
		}
		val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.VeldezoInput, 0, 0)
		val arrayList = mutableListOf<Int?>()

		orientation = VERTICAL
		// A generated id keeps the inner EditText unique when several of these inputs sit in one
		// view hierarchy.
		binding.editText.id = View.generateViewId()
		// Each attribute index is checked with hasValue so that missing attributes leave the
		// layout's defaults in place. The order matters: the icon at index 5 is applied before the
		// input type at index 8, so a password input type replaces any XML icon with the view
		// icon.
		if (typedArray.hasValue(11)) {
			setTitle(typedArray.getString(11))
		}
		if (typedArray.hasValue(7)) {
			binding.infoButton.visibility = if (typedArray.getBoolean(7, false)) View.VISIBLE else View.GONE
		}
		if (typedArray.hasValue(2)) {
			// A null string becomes "", which hides the error area.
			setError(typedArray.getString(2) ?: "")
		}
		// Unlike the others, this is applied even when the attribute is missing, with true as the
		// default.
		setEditTextStyle(typedArray.getBoolean(9, true))
		if (typedArray.hasValue(3)) {
			setEditTextFocusable(typedArray.getBoolean(3, false))
		}
		if (typedArray.hasValue(5)) {
			setIcon(typedArray.getDrawable(5))
		}
		if (typedArray.hasValue(4)) {
			setHint(typedArray.getString(4))
		}
		if (typedArray.hasValue(10)) {
			setText(typedArray.getString(10))
		}
		if (typedArray.hasValue(6)) {
			setImeOptions(typedArray.getInt(6, 0))
		}
		if (typedArray.hasValue(8)) {
			setInputType(typedArray.getInt(8, 0))
		}
		if (typedArray.hasValue(0)) {
			// A color given as a resource reference is resolved through ContextCompat; a literal
			// color is read directly, falling back to the theme's inputTextColor.
			if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
				setTextColor(ContextCompat.getColor(context, typedArray.getResourceId(0, 0)))
			} else {
				setTextColor(typedArray.getColor(0,
					ThemeAttributes.resolveColor(R.attr.inputTextColor, this@VeldezoInput)))
			}
		}
		// Gives the same translucent highlight that setHighlightColor builds, but from the theme's
		// input text color.
		binding.editText.setHighlightColor(ColorUtils.setAlphaComponent(ThemeAttributes.resolveColor(R.attr.inputTextColor, binding.root), 130))
	}

	private fun setEditTextStyle(enabled: Boolean) {
	}

	private fun setEditTextFocusable(focusable: Boolean) {
		binding.editText.isFocusable = focusable
	}

	fun getHint() = binding.editText.hint?.toString() ?: ""

	fun getIcon(): Drawable? = binding.iconImageView.drawable

	fun getText() = binding.editText.text.toString()

	override fun onFinishInflate() {
		super.onFinishInflate()
		editText = binding.editText
		iconImageView = binding.iconImageView
		// Animates the container's size changes when setError shows or hides the error views.
		binding.validationContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
	}

	/**
	 * Focus requests on the wrapper are passed to the inner EditText, so focusing this view puts
	 * the cursor in the field.
	 */
	override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
		binding.editText.requestFocus(direction, previouslyFocusedRect)

	fun setClearable(clearable: Boolean) {
		// The early return stops the same watcher from being added twice when clearable is set to
		// true again.
		if (this.clearable == clearable) return
		this.clearable = clearable
		val inputTextWatcher: TextWatcher = textWatcher
		binding.apply {
			if (clearable) {
				// Clearing fires afterTextChanged, which brings the normal icon back.
				clearIconImageView.setOnClickListener { editText.text.clear() }
				editText.addTextChangedListener(inputTextWatcher)
				return@apply
			}
			clearIconImageView.setOnClickListener { }
			editText.removeTextChangedListener(inputTextWatcher)
		}
	}

	/**
	 * A null resource becomes "", which hides the error.
	 */
	fun setError(resourceId: Int?) = setError(if (resourceId != null) context.getString(resourceId) else "")

	/** The error shown under the field, as a string resource; null hides it. */
	var error: Int? = null
		/**
		 * The JVM name keeps this setter from clashing with the setError(Int?) function, which
		 * would otherwise have the same signature.
		 */
		@JvmName("setErrorResource") set(value) {
			field = value
			setError(value)
		}

	fun setErrorBackgroundColor(color: Int) {
		binding.validationBackground.imageTintList = ColorStateList.valueOf(color)
	}

	fun setHighlightColor(@ColorInt color: Int) {
		binding.editText.setHighlightColor(ColorUtils.setAlphaComponent(color, 130))
	}

	fun setHint(resourceId: Int) = setHint(context.getString(resourceId))

	fun setIcon(resourceId: Int) = setIcon(ContextCompat.getDrawable(context, resourceId))

	fun setIconTint(@ColorInt color: Int) = binding.apply {
		iconImageView.imageTintList = ColorStateList.valueOf(color)
		// The let turns the result into Unit instead of returning the binding.
		clearIconImageView.imageTintList = ColorStateList.valueOf(color)
	}.let { Unit }

	fun setImeOptions(imeOptions: Int) {
			binding.editText.imeOptions = imeOptions
	}

	fun setInfoOnClickListener(onClick: () -> Unit) {
		binding.infoButton.setOnClickListener { onClick() }
	}

	fun setInputType(inputType: Int) {
		// A bit test, so any variation that contains the password bit matches. For example
		// TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD is 0x81, and 0x81 and 0x80 equals 0x80,
		// so it takes this branch.
		if (inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
			// The keyboard gets the visible-password type, while masking is done by the
			// transformation method, which the icon click swaps between hidden and shown.
			binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
			setIcon(R.drawable.ic_view)
			binding.iconImageView.setOnClickListener { binding.editText.let { it.transformationMethod = if (it.transformationMethod == PasswordTransformationMethod.getInstance()) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance() } }
			binding.editText.apply {
				isSingleLine = true
				transformationMethod = PasswordTransformationMethod.getInstance()
			}
		} else {
			binding.editText.inputType = inputType
		}
	}

	fun setMaxLength(maxLength: Int) {
		// Replaces every existing input filter with this single length limit.
		binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
	}

	override fun setOnClickListener(listener: OnClickListener?) {
		binding.editText.setOnClickListener(listener)
	}

	private var onDelayedAfterTextChanged: (() -> Unit)? = null
	private var delayedListenerAttached = false

	/**
	 * Only one debounced watcher is ever attached. Later calls just replace the lambda, which the
	 * runnable reads when it runs, so the newest listener is used.
	 */
	fun setOnDelayedAfterTextChangedListener(onDelayedAfterTextChangedListener: () -> Unit) {
		onDelayedAfterTextChanged = onDelayedAfterTextChangedListener
		if (!delayedListenerAttached) {
			delayedListenerAttached = true
			val debouncedRunnable = Runnable { onDelayedAfterTextChanged?.invoke() }
			binding.editText.addTextChangedListener(DebouncedTextWatcher(this@VeldezoInput, debouncedRunnable))
		}
	}

	fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
		binding.editText.setOnEditorActionListener(onEditorActionListener)
	}

	override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
		// Set on both the wrapper and the inner EditText, since the inner field is what actually
		// takes focus.
		super.setOnFocusChangeListener(listener)
		binding.editText.onFocusChangeListener = listener
	}

	fun setSelection(index: Int) {
		binding.editText.setSelection(index)
	}

	fun setText(resourceId: Int) = setText(context.getString(resourceId))

	fun setTextColor(color: Int) {
		binding.editText.setTextColor(color)
	}

	fun setTitle(resourceId: Int) = setTitle(context.getString(resourceId))

	fun setTypeFace(typeface: Typeface) {
		binding.editText.typeface = typeface
	}

	fun setError(text: String?) {
		binding.apply {
			// True when the text is null or empty; both the background and the message are then
			// hidden.
			val textIsError = text.isNullOrEmpty()
			validationBackground.apply {
				visibility = if (textIsError) View.GONE else View.VISIBLE
			}
			errorTextView.apply {
				visibility = if (textIsError) View.GONE else View.VISIBLE
				this.text = text
			}
		}
	}

	fun setHint(hint: String?) {
		binding.editText.hint = hint
	}

	fun setText(text: String?) {
		binding.editText.setText(text)
		initialized = true
	}

	fun setTitle(title: String?) = binding.apply {
		titleTextView.text = title
		// A null or empty title hides the whole title container, not just the text.
		titleContainer.visibility = if (title.isNullOrEmpty()) View.GONE else VISIBLE
	}.let {}

	fun setIcon(icon: Drawable?) = binding.apply {
		with(editText) {
			// The right padding is 60dp with an icon and 20dp without one, so the text stays clear
			// of the icon.
			if (icon == null) setPadding(20.dpToPx, 0, 20.dpToPx, 0) else setPadding(20.dpToPx, 0, 60.dpToPx, 0)
		}
		iconImageView.setImageDrawable(icon)
	}.let {}

	companion object {
		const val DEFAULT_FLAGS = 0
	}
}
