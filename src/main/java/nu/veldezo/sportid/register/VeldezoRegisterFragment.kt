/*
 * Runs a registration form whose fields mirror a shared RegisterViewModel. Each input is first
 * filled from the view model, then sends edits back through text watchers and check listeners.
 * LiveData observers push validation errors, the chosen country, the formatted birth date and the
 * button's enabled state back into the views. Launch arguments set an optional accent colour,
 * whether nationality is hidden, whether the terms text is built from link spans, and URL
 * overrides for those links. A picked date returns through onDateSet, which writes the view
 * model's date LiveData; the date observer then fills the field.
 */
package nu.veldezo.sportid.register

import nu.veldezo.shared.analytics.Analytics
import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.westminster.R
import app.ext.addOnTextChanged as addTextWatcher
import app.ext.formatDate
import app.ext.styledText
import app.ext.viewBinding
import formatting.TextFormatter
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoRegisterBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import app.sportid.StringPairParcel
import app.register.bindings.VeldezoPrivacyPolicySpan
import app.register.bindings.VeldezoTermsSpan
import country.Country
import java.util.Calendar

class VeldezoRegisterFragment :
    Fragment(R.layout.fragment_veldezo_register),
    KoinComponent,
    DatePickerDialog.OnDateSetListener {

    /**
     * The binding is built from the layout given to the Fragment constructor, and BindingCleaner
     * is handed to the delegate alongside it.
     */
    val binding by viewBinding(FragmentVeldezoRegisterBinding::bind, BindingCleaner())

    /**
     * sharedViewModel gives the activity-scoped instance, so entered values outlive this
     * fragment's view and are read back into the fields in onViewCreated.
     */
    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * If the argument is missing, this falls back to a parcel built from two nulls. Being lazy, it
     * reads arguments on first use rather than at construction.
     */
    private val customization: IntArrayParcel by lazy {
        requireArguments().getParcelable<IntArrayParcel>(
            "extra_customization"
        ) ?: IntArrayParcel(null, null)
    }

    val analytics: Analytics by inject()

    private val usesPoeEditor by lazy {
        requireArguments().getBoolean("extra_uses_poe_editor", false)
    }

    private val hideNationality by lazy {
        requireArguments().getBoolean("extra_hide_nationality", false)
    }

    /**
     * first holds the terms URL and second the privacy URL; a null in either falls back to the
     * matching string resource.
     */
    private val urlOverrides by lazy {
        requireArguments().getParcelable<StringPairParcel>(
            "extra_url_overrides"
        ) ?: StringPairParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tinting happens only when a colour is supplied; otherwise the layout's own colours stay.
        customization.nullableValue?.let { color ->
            ColorStateList.valueOf(color).let { states ->
                binding.back.imageTintList = states
                binding.title.setTextColor(color)
                binding.dateOfBirth.setIconTint(color)
                binding.password.setIconTint(color)
                binding.newsletterCheck.backgroundTintList = states
                binding.termsCheck.backgroundTintList = states
                binding.termsText.setLinkTextColor(color)
                binding.ageCheck.backgroundTintList = states
                binding.registerButton.backgroundTintList = states
                binding.registerButtonProgress.indeterminateTintList = states
                // descendants walks the whole view tree, so nested VeldezoInput views get the
                // error colour too, not just direct children.
                binding.root.descendants.filterIsInstance<VeldezoInput>().forEach { input ->
                    input.setErrorBackgroundColor(color)
                }
            }
        }

        binding.back.setOnClickListener {
            requireActivity().finish()
        }

        // Each field is filled before its watcher is attached, so this initial setText does not
        // write back into the view model.
        binding.firstName.setText(viewModel.firstName)
        binding.firstName.editText.addTextWatcher { text ->
            viewModel.firstName = text
        }

        binding.lastName.setText(viewModel.lastName)
        binding.lastName.editText.addTextWatcher { text ->
            viewModel.lastName = text
        }

        binding.email.setText(viewModel.email)
        binding.email.editText.addTextWatcher { text ->
            viewModel.email = text
        }

        binding.password.setText(viewModel.password)
        binding.password.editText.addTextWatcher { text ->
            viewModel.password = text
        }

        // The check listeners are likewise attached after the initial state is set, so setting it
        // fires no write-back.
        binding.newsletterCheck.isChecked = viewModel.newsletter
        binding.newsletterCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.newsletter = isChecked
        }
        binding.termsCheck.isChecked = viewModel.termsConditions
        binding.termsCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.termsConditions = isChecked
        }
        binding.ageCheck.isChecked = viewModel.agePermission
        binding.ageCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.agePermission = isChecked
        }

        // The button's enabled state is driven by the registerEnabled observer further down.
        binding.registerButton.setOnClickListener {
            viewModel.register()
        }

        // When nationality is hidden, no menu or click listener is created.
        if (!hideNationality) {
            val menu = PopupMenu(requireContext(), binding.nationality)
            // Menu item ids are list indices; for example, the third country gets id 2. The click
            // handler depends on the country list keeping this order.
            viewModel.countries.forEachIndexed { index, country ->
                menu.menu.add(0, index, index, requireContext().styledText(country.name))
            }

            menu.setOnMenuItemClickListener { item: MenuItem ->
                val id = item.itemId
                val country = viewModel.countries[id]

                binding.nationality.editText.setText(country.name)
                viewModel.countryId = country.id

                // Focus is cleared so the field does not stay highlighted after a choice.
                binding.nationality.clearFocus()

                true
            }

            binding.nationality.setOnClickListener {
                menu.show()
            }
        }

        binding.nationality.isVisible = !hideNationality

        // A new dialog is built on every click and opens at the view model's current year, month
        // and day. The month is zero-based, as DatePicker expects.
        binding.dateOfBirth.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                this,
                viewModel.dateOfBirthYear,
                viewModel.dateOfBirthMonth,
                viewModel.dateOfBirthDay
            ).apply {
                // Spinners are shown instead of the calendar grid.
                datePicker.spinnersShown = true
                datePicker.calendarViewShown = false
            }.show()
        }
        // Without a movement method, the link spans in termsText would not respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod()
        if (usesPoeEditor) {
            // The span covers the whole appended text, so the entire privacy phrase acts as one
            // link.
            val privacy = SpannableStringBuilder().append(
                getString(R.string.register_privacy_policy_text),
                VeldezoPrivacyPolicySpan(this, urlOverrides.second ?: getString(R.string.privacy_policy_url)),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            val terms = SpannableStringBuilder().append(
                getString(R.string.register_terms_and_conditions_text),
                VeldezoTermsSpan(this, urlOverrides.first ?: getString(R.string.terms_conditions_url)),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The privacy and terms pieces are merged into the formatted resource string by
            // TextFormatter.
            binding.termsText.text = TextFormatter.toSpannableByXml(
                resources.getText(R.string.register_privacy_terms_formatted),
                privacy,
                terms
            )
        } else {
            binding.termsText.text = resources.getText(R.string.register_privacy_terms)
        }

        // Every observer is tied to viewLifecycleOwner, so updates stop once this view is
        // destroyed.
        viewModel.registerEnabled.observe(viewLifecycleOwner) { isValid ->
            binding.registerButton.isEnabled = isValid
        }

        viewModel.firstNameErrorLive.observe(viewLifecycleOwner) { error ->
            binding.firstName.error = error
        }

        viewModel.lastNameErrorLive.observe(viewLifecycleOwner) { error ->
            binding.lastName.error = error
        }

        viewModel.dateOfBirth.observe(viewLifecycleOwner) { date ->
            binding.dateOfBirth.editText.setText(date)
        }

        viewModel.dateOfBirthErrorLive.observe(viewLifecycleOwner) { error ->
            binding.dateOfBirth.error = error
        }

        viewModel.emailErrorLive.observe(viewLifecycleOwner) { error ->
            binding.email.error = error
        }

        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { error ->
            binding.password.error = error
        }

        viewModel.country.observe(viewLifecycleOwner) {
            binding.nationality.editText.setText(it.name)
        }

        // The value is used directly as visibility: true shows the age container.
        viewModel.agePermissionValid.observe(viewLifecycleOwner) { error ->
            binding.ageContainer.isVisible = error
        }
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance keeps the current time of day, because set changes only the date
        // fields. A pick of 5 March 1990 arrives as month 2.
        val date = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }.time

        // Setting this value fires the dateOfBirth observer above, which writes the text into the
        // field.
        viewModel.dateOfBirth.value = date.formatDate()

        binding.dateOfBirth.clearFocus()
    }

    // Clears the link text when the view binding is released
    private class BindingCleaner : (FragmentVeldezoRegisterBinding) -> Unit {
        override fun invoke(binding: FragmentVeldezoRegisterBinding) {
            // Both the text and the link handler are dropped from termsText here.
            binding.termsText.apply {
                text = ""
                movementMethod = null
            }
        }
    }

    companion object
}

/** A country's id for the account service: its two-letter code */
private val Country.id: String
    get() = alpha2
