/*
 * Drives a registration form backed by a RegisterViewModel resolved through Koin. onViewCreated
 * tints views with an optional accent color. It then copies each stored value into its field
 * before attaching the listener that writes edits back, and builds the nationality popup and the
 * terms text. Last, it observes the view model's LiveData so errors, the chosen country, date of
 * birth and button state flow back into the views. The date picker returns through onDateSet,
 * which writes the formatted date into viewModel.dateOfBirth, and the observer registered in
 * onViewCreated then displays it.
 */
package nu.veldezo.sportid.register

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.ext.addOnTextChanged as addTextWatcher
import app.ext.formatDate
import app.ext.styledText
import app.ext.viewBinding
import app.register.bindings.MaterialAgeCheckListener
import app.register.bindings.MaterialAgeContainerVisibility
import app.register.bindings.MaterialErrorSetterK as MaterialDateOfBirthErrorSetter
import app.register.bindings.MaterialErrorSetterE as MaterialEmailErrorSetter
import app.register.bindings.MaterialEmailListener
import app.register.bindings.MaterialFieldClickListener
import app.register.bindings.MaterialFieldText
import app.register.bindings.MaterialErrorSetterG as MaterialFirstNameErrorSetter
import app.register.bindings.MaterialFirstNameListener
import app.register.bindings.MaterialLastNameErrorSetter
import app.register.bindings.MaterialLastNameListener
import app.register.bindings.MaterialNationalityMenuListener
import app.register.bindings.MaterialErrorSetterP as MaterialPasswordErrorSetter
import app.register.bindings.MaterialPasswordListener
import app.register.bindings.MaterialPrivacyPolicySpan
import app.register.bindings.MaterialRegisterButtonVisibility
import app.register.bindings.MaterialTermsSpan
import app.register.bindings.MaterialTitleText
import app.sportid.IntArrayParcel
import app.sportid.StringPairParcel
import formatting.TextFormatter
import nu.veldezo.sportid.databinding.FragmentMaterialRegisterBinding
import com.mylaps.eventapp.westminster.R
import java.util.Calendar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class MaterialRegisterFragment : Fragment(R.layout.fragment_material_register),
    DatePickerDialog.OnDateSetListener, KoinComponent {

    /**
     * The binding is made from the fragment's view by FragmentMaterialRegisterBinding::bind.
     * ViewBindingCleaner is handed to the same delegate as the function that receives the binding
     * and blanks its terms text.
     */
    val binding by viewBinding(FragmentMaterialRegisterBinding::bind, ViewBindingCleaner)

    private val customization by lazy {
        // A missing argument yields a parcel built from two nulls instead of null, so
        // onViewCreated can read nullableValue without checking the parcel itself.
        requireArguments().getParcelable<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    /**
     * This is a public Lazy rather than a delegated property, so callers read settings.value.
     * SettingsProvider resolves an Analytics instance from Koin on that first read, under a lock.
     */
    val settings = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsProvider(this))
    private val usesPoeEditor by lazy { requireArguments().getBoolean("extra_uses_poe_editor", false) }
    private val hideNationality by lazy { requireArguments().getBoolean("extra_hide_nationality", false) }
    /**
     * When the argument is absent both entries are null and the string-resource URLs are used;
     * first feeds the terms span and second the privacy policy span.
     */
    private val urlOverrides by lazy { requireArguments().getParcelable<StringPairParcel>("extra_url_overrides") ?: StringPairParcel(null, null) }

    /**
     * Created on first access and cached without locking, so it must not be first read from
     * several threads at once. Its owner is the hosting activity's ViewModelStore, so the same
     * instance outlives recreation of this fragment's view.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        RegisterViewModelProvider(this, ViewModelOwnerFactory(this))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up UI colors
        customization.nullableValue?.let {
            // Built once for the tint-list properties; the raw color int is passed directly where
            // a plain text or link color is expected.
            val accentColor = ColorStateList.valueOf(it)

            // Set colors on views using accent color
            binding.back.imageTintList = accentColor
            binding.title.setTextColor(it)
            // TextViewCompat applies the tint to the drawables drawn beside the text, on older API
            // levels as well.
            TextViewCompat.setCompoundDrawableTintList(binding.dateOfBirthInput, ColorStateList.valueOf(it))
            TextViewCompat.setCompoundDrawableTintList(binding.passwordInput, ColorStateList.valueOf(it))
            binding.newsletterCheck.backgroundTintList = accentColor
            binding.termsCheck.backgroundTintList = accentColor
            binding.termsText.setLinkTextColor(it)
            binding.ageCheck.backgroundTintList = accentColor
            binding.registerButton.backgroundTintList = accentColor
            binding.registerButtonProgress.indeterminateTintList = accentColor
        }

        // Back button
        binding.back.setOnClickListener { activity?.finish() }

        // First name
        binding.firstNameInput.setText(viewModel.firstName)
        // The watcher is attached only after setText, so restoring the stored value does not echo
        // it back into the view model; every text field and checkbox below follows the same
        // seed-then-listen order.
        binding.firstNameInput.addTextWatcher(MaterialFirstNameListener(this))

        // Last name
        binding.lastNameInput.setText(viewModel.lastName)
        binding.lastNameInput.addTextWatcher(MaterialLastNameListener(this))

        // Email
        binding.emailInput.setText(viewModel.email)
        binding.emailInput.addTextWatcher(MaterialEmailListener(this))

        // Password
        binding.passwordInput.setText(viewModel.password)
        binding.passwordInput.addTextWatcher(MaterialPasswordListener(this))

        // Newsletter
        binding.newsletterCheck.isChecked = viewModel.newsletter
        binding.newsletterCheck.setOnCheckedChangeListener { _, isChecked -> viewModel.newsletter = isChecked }

        // Terms
        binding.termsCheck.isChecked = viewModel.termsConditions
        binding.termsCheck.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            viewModel.termsConditions = isChecked
        }

        // Age consent
        binding.ageCheck.isChecked = viewModel.agePermission
        binding.ageCheck.setOnCheckedChangeListener(MaterialAgeCheckListener(0, this))

        // Register button
        binding.registerButton.setOnClickListener(MaterialFieldClickListener(this, 0))

        // Nationality
        if (!hideNationality) {
            // The popup is anchored to the nationality layout and created only when nationality is
            // shown; when it is hidden, the input gets no click listener at all.
            val popupMenu = PopupMenu(requireContext(), binding.nationality)
            for (idx in viewModel.countries.indices) {
                val country = viewModel.countries[idx]
                // Both the item id and its order are the country's index, so a chosen item's id is
                // its position in viewModel.countries; the third country, for example, gets id 2.
                popupMenu.menu.add(Menu.NONE, idx, idx, requireContext().styledText(country.name))
            }
            popupMenu.setOnMenuItemClickListener(MaterialNationalityMenuListener(0, this))
            binding.nationalityInput.setOnClickListener { popupMenu.show() }
        }
        // Only the inner input is hidden; the surrounding nationality layout keeps its own
        // visibility.
        binding.nationalityInput.setVisibility(if (!hideNationality) View.VISIBLE else View.GONE)

        // Date of birth
        binding.dateOfBirthInput.setOnClickListener(MaterialFieldClickListener(this, 1))
        binding.password.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.regular))
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()
        // Without a LinkMovementMethod the clickable spans in the terms text would not receive
        // taps.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance())
        if (usesPoeEditor) {
            // Each span covers the whole appended phrase, and an override URL takes precedence
            // over the string-resource default whenever it is non-null.
            val privacyPolicyBuilder = SpannableStringBuilder()
                .append(
                    getString(R.string.register_privacy_policy_text), MaterialPrivacyPolicySpan(
                        this, urlOverrides.second
                            ?: getString(R.string.privacy_policy_url)
                    ),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            val termsBuilder = SpannableStringBuilder()
                .append(
                    getString(R.string.register_terms_and_conditions_text), MaterialTermsSpan(
                        this, urlOverrides.first
                            ?: getString(R.string.terms_conditions_url)
                    ),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )

            binding.termsText.setText(
                TextFormatter.toSpannableByXml(
                    resources.getText(R.string.register_privacy_terms_formatted),
                    privacyPolicyBuilder,
                    termsBuilder
                )
            )
        } else {
            // Without usesPoeEditor the plain resource text is shown as is, with none of the spans
            // built above.
            binding.termsText.setText(resources.getText(R.string.register_privacy_terms))
        }

        // Every observer is bound to viewLifecycleOwner, so LiveData drops it when the view is
        // destroyed, and the next onViewCreated registers fresh ones against the new binding.
        viewModel.registerButtonVisible.observe(
            viewLifecycleOwner,
            LiveDataObserver(MaterialRegisterButtonVisibility(this))
        )
        viewModel.firstNameErrorLive.observe(
            viewLifecycleOwner, LiveDataObserver(
                MaterialFirstNameErrorSetter(this)
            )
        )
        viewModel.lastNameErrorLive.observe(
            viewLifecycleOwner, LiveDataObserver(
                MaterialLastNameErrorSetter(this)
            )
        )
        // dateOfBirth is written by onDateSet and observed here, so a picked date reaches the
        // field only through this observer.
        viewModel.dateOfBirth.observe(
            viewLifecycleOwner,
            LiveDataObserver(MaterialFieldText(this))
        )
        viewModel.dateOfBirthErrorLive.observe(
            viewLifecycleOwner, LiveDataObserver(
                MaterialDateOfBirthErrorSetter(this)
            )
        )
        viewModel.emailErrorLive.observe(
            viewLifecycleOwner, LiveDataObserver(
                MaterialEmailErrorSetter(this)
            )
        )
        viewModel.passwordErrorLive.observe(
            viewLifecycleOwner, LiveDataObserver(
                MaterialPasswordErrorSetter(this)
            )
        )
        viewModel.country.observe(
            viewLifecycleOwner, LiveDataObserver(MaterialTitleText(this))
        )
        viewModel.agePermissionValid.observe(
            viewLifecycleOwner,
            LiveDataObserver(MaterialAgeContainerVisibility(this))
        )
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // Starts from the current instant, so only year, month and day are replaced and the time
        // of day stays as it is now.
        val date = Calendar.getInstance()
        // Kotlin's indexed assignment becomes Calendar.set(year, month, day). The month is
        // zero-based as the picker delivers it, so 15 March 1990 arrives as (1990, 2, 15).
        date[year, month] = day
        viewModel.dateOfBirth.value = date.time.formatDate()
        // Focus is cleared on the outer date layout once the value is stored.
        binding.dateOfBirth.clearFocus()
    }

    /**
     * Every KoinComponent lookup made by this fragment goes to the globally started container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    companion object
}
