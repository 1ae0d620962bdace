/*
 * Backs the sign-in, registration, forgot-password and change-password forms. Each form value is
 * kept in the SavedStateHandle under a string key, so it survives process recreation. Each
 * validator writes a string resource id or null into its error LiveData and returns whether the
 * field passed; most also log an analytics event when it fails. An action runs all of its
 * validators first and launches a coroutine only when every one passes. The login flow sets
 * isLoading to true before the repository call and back to false after the result is posted.
 */
package app.sportid

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import nu.veldezo.shared.analytics.Analytics
import base.BaseViewModel
import app.countries.CountryLookup
import app.livedata.MutableEventLiveData
import app.ext.edit
import app.login.LoginResult
import app.login.LoginResultState
import app.repository.LoginRepository
import session.AppSession
import app.token.TokenSaver
import sportid.ResetEmailValidator
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import nl.quanoro.country_data.exception.CountryDataException
import nu.veldezo.shared.data.network.Status
import java.util.Calendar
import java.util.Locale

/**
 * The repository performs the network sign-in; analytics receives the check and failure events
 * logged by the setters and validators.
 */
class RegisterViewModel(
    val savedStateHandle: SavedStateHandle,
    val sportIdRepository: LoginRepository,
    private val analytics: Analytics,
) : BaseViewModel() {
    /**
     * Each public alias below refers to the same LiveData instance as its mutable twin, so a write
     * to either one reaches the same observers.
     */
    val mutableEmailValid = MutableEventLiveData<Boolean>()
    val emailValid: MutableEventLiveData<Boolean> = mutableEmailValid
    val mutablePasswordValid = MutableEventLiveData<Boolean>()
    val passwordValid: MutableEventLiveData<Boolean> = mutablePasswordValid

    val emailError = MutableLiveData<Int?>()
    val emailErrorLive: MutableLiveData<Int?> = emailError
    val passwordError = MutableLiveData<Int?>()
    val passwordErrorLive: MutableLiveData<Int?> = passwordError
    val newPasswordError = MutableLiveData<Int?>()
    val newPasswordErrorLive: MutableLiveData<Int?> = newPasswordError
    val currentPasswordError = MutableLiveData<Int?>()
    val currentPasswordErrorLive: MutableLiveData<Int?> = currentPasswordError


    val firstNameError = MutableLiveData<Int?>()
    val firstNameErrorLive: MutableLiveData<Int?> = firstNameError

    val lastNameError = MutableLiveData<Int?>()
    val lastNameErrorLive: MutableLiveData<Int?> = lastNameError

    /**
     * The date of birth as string value
     */
    val dateOfBirth = savedStateHandle.getLiveData("date_of_birth", "")
    val dateOfBirthError = MutableLiveData<Int?>()
    val dateOfBirthErrorLive: MutableLiveData<Int?> = dateOfBirthError

    /**
     * When nothing is stored yet, the key defaults to the code of the entry found for the device
     * locale's country; every stored code is mapped back to its CountryLookup entry.
     */
    val country = savedStateHandle
        .getLiveData("country", CountryLookup.findByCode(Locale.getDefault().country).code)
        .map() { countryCode ->
            CountryLookup.findByCode(countryCode)
        }

    val termsError = MutableEventLiveData<Int?>()
    val termsErrorLive: MutableEventLiveData<Int?> = termsError

    /**
     * True only when the entered date parses and lies after the moment exactly 13 years ago, that
     * is, for someone younger than 13; an empty or unparsable date gives false.
     */
    val agePermissionValid = dateOfBirth.map() { dateOfBirth ->
        val date = UiUtils.parseDate(dateOfBirth)
        if (date == null) {
            return@map false
        }

        val cal = Calendar.getInstance().apply {
            add(Calendar.YEAR, -13) // 13 years ago
        }

        // Compares epoch milliseconds, so the current time of day counts as well as the date.
        date.time > cal.time.time
    }
    val ageError = MutableEventLiveData<Int?>()
    val ageErrorLive: MutableEventLiveData<Int?> = ageError

    val loginResult = MutableEventLiveData<LoginResult>()
    val loginResultLive = loginResult

    val newsletterState = MutableEventLiveData<LoginResultState>()
    val newsletterStateLive = newsletterState
    val termsState = MutableEventLiveData<Boolean>()
    val termsStateLive = termsState
    val passwordMatchState = MutableEventLiveData<Boolean>()
    val passwordMatchStateLive = passwordMatchState

    /** A login, reset or password change is running */
    override val isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> = isLoading
    /**
     * Both aliases expose isLoading unchanged, so they are true while a sign-in is running.
     */
    val loginButtonVisibleLive: LiveData<Boolean> = isLoading

    /** The forgot password screen is asked for */
    val forgotPasswordEvent = MutableEventLiveData<Boolean>()
    val forgotPasswordLive = forgotPasswordEvent

    /** The answer to a password reset request */
    val resetResult = MutableEventLiveData<Boolean>()
    val resetResultLive = resetResult
    val resetEvent = MutableEventLiveData<Event>()

    /** Whether the email of the forgot password screen can be sent */
    val resetStateLiveData: LiveData<ResetEmailValidator.State> =
        savedStateHandle.getLiveData("email", "").map { ResetEmailValidator.validate(it) }

    /** The register button can be pressed (no registration running) */
    val registerEnabled: LiveData<Boolean> = isLoading.map { !it }
    val registerButtonVisible: LiveData<Boolean> = isLoading

    /** The chosen country's code (the nationality field shows its name) */
    var countryId: String
        get() = savedStateHandle.get<String>("country") ?: ""
        set(value) {
            savedStateHandle["country"] = value
        }

    /** The date picker opens at the entered date of birth, else at 1 January 13 years ago */
    private val dateOfBirthCalendar: Calendar
        get() = Calendar.getInstance().apply {
            val date = UiUtils.parseDate(dateOfBirth.value)
            // Only the date fields are reset in the fallback case, so the current time of day is
            // kept. The year is the current year minus 13.
            if (date != null) time = date else set(get(Calendar.YEAR) - 13, Calendar.JANUARY, 1)
        }
    /**
     * Each getter builds a fresh calendar. The month follows Calendar numbering and is zero-based,
     * so January is 0.
     */
    val dateOfBirthYear: Int get() = dateOfBirthCalendar.get(Calendar.YEAR)
    val dateOfBirthMonth: Int get() = dateOfBirthCalendar.get(Calendar.MONTH)
    val dateOfBirthDay: Int get() = dateOfBirthCalendar.get(Calendar.DAY_OF_MONTH)

    sealed class Event {
        object PasswordReset : Event()
        object PasswordChanged : Event()
        // Wraps the network error, which may be null.
        class NetworkError(val error: nu.veldezo.shared.data.model.NetworkError?) : Event()
    }

    /** The form's text fields, each stored under its key (first_name, last_name, email, password). */
    val fields = FormFields()

    inner class FormFields {
        // Writes the value under the given key, so updating the key "email" changes what the email
        // property and resetStateLiveData read.
        fun update(value: String, key: String) {
            savedStateHandle[key] = value
        }
    }

    /**
     * Built when the view model is created: if the code map is missing, construction fails with
     * CountryDataException; otherwise the "xx" entry is dropped and the rest are sorted by name.
     */
    val countries = (if (CountryLookup.countriesByCode != null) CountryLookup.countryList else null)
        ?.filterNot { it.code == "xx" }
        ?.sortedBy { it.name }
        ?: throw CountryDataException()

    var termsConditions: Boolean
        get() = savedStateHandle.get<Boolean>("terms_conditions") ?: false
        set(value) {
            // An analytics event is logged on every assignment, even when the value does not
            // change, and it is logged before the value is stored.
            val eventName = when (value) {
                true -> "register_check_terms"
                else -> "register_uncheck_terms"
            }
            analytics.logEvent(eventName) {}
            savedStateHandle["terms_conditions"] = value
        }

    var agePermission: Boolean
        get() = savedStateHandle.get<Boolean>("age_permission") ?: false
        set(value) {
            // Unlike the terms and newsletter setters, this setter logs no analytics event.
            savedStateHandle["age_permission"] = value
        }

    var newsletter: Boolean
        get() = savedStateHandle.get<Boolean>("newsletter") ?: false
        set(value) {
            val eventName = when (value) {
                true -> "register_check_newsletter"
                else -> "register_uncheck_newsletter"
            }
            analytics.logEvent(eventName) {}
            savedStateHandle["newsletter"] = value
        }

    var email: String
        get() = savedStateHandle.get<String>("email") ?: ""
        set(value) {
            savedStateHandle["email"] = value
        }

    var password: String
        get() = savedStateHandle.get<String>("password") ?: ""
        set(value) {
            savedStateHandle["password"] = value
        }
    var firstName: String
        get() = savedStateHandle.get<String>("first_name") ?: ""
        set(value) {
            savedStateHandle["first_name"] = value
        }
    var lastName: String
        get() = savedStateHandle.get<String>("last_name") ?: ""
        set(value) {
            savedStateHandle["last_name"] = value
        }
    var newPassword: String
        get() = savedStateHandle.get<String>("new_password") ?: ""
        set(value) {
            savedStateHandle["new_password"] = value
        }
    var currentPassword: String
        get() = savedStateHandle.get<String>("current_password") ?: ""
        set(value) {
            savedStateHandle["current_password"] = value
        }

    /**
     * The email property already produces a JVM method setEmail(String), so this function is
     * renamed to changeEmail in bytecode to avoid a signature clash.
     */
    @JvmName("changeEmail")
    fun setEmail(value: String) {
        email = value
    }

    fun forgotPassword() {
        forgotPasswordEvent.value = true
    }

    fun beforeLogin() {
        isLoading.value = true
    }

    fun afterLogin() {
        isLoading.value = false
    }

    fun changePassword() {
        // listOf evaluates both checks before all runs, so both error fields are updated even when
        // the first check fails.
        val isValid = listOf(
            validatePasswordField(currentPassword, currentPasswordError),
            validatePasswordField(newPassword, newPasswordError)
        ).all { it }

        if (!isValid) {
            return
        }

        viewModelScope.launch {
            // Started only after both password fields pass validation.
            ChangePasswordCoroutine(this@RegisterViewModel)
        }
    }

    private fun validatePasswordField(value: String, error: MutableLiveData<Int?>): Boolean {
        error.value = when {
            value.isEmpty() -> R.string.register_password_error_required
            // The trimmed length ignores leading and trailing whitespace, so "  abc  " counts as 3
            // characters and gets the minimum-length error.
            TextUtils.getTrimmedLength(value) < 6 -> R.string.register_password_error_min_6_chars
            else -> null
        }
        return error.value == null
    }

    fun login() {
        // Both validators run before the result is checked, so email and password errors appear
        // together.
        val isValid = listOf(
            validateEmail(),
            validatePassword()
        ).all { it }

        if (!isValid) {
            return
        }

        viewModelScope.launch {
            // Runs inside the coroutine, so isLoading turns true only after validation has passed.
            beforeLogin()
            val loginResponse = sportIdRepository.login(email, password)
            loginResult.value = when (loginResponse.status) {
                Status.SUCCESS -> {
                    val token = loginResponse.data?.apiToken
                    // The token may be null if the response has no data; it is stored through
                    // TokenSaver in the default preferences before Success is posted.
                    AppSession.defaultPreferences.edit(false, TokenSaver(token))
                    LoginResult.Success
                }
                Status.ERROR -> {
                    when (loginResponse.error?.status) {
                        // A 403 error status yields Forbidden, which carries the entered email;
                        // any other error, including a missing error object, yields Error.
                        403 -> {
                            LoginResult.Forbidden(email)
                        }
                        else -> {
                            LoginResult.Error(loginResponse.error)
                        }
                    }
                }
            }
            // Runs after loginResult is set, so observers see the result while isLoading is still
            // true.
            afterLogin()
        }
    }

    fun register() {
        // Logged before validation, so every press is counted, including presses that fail
        // validation.
        analytics.logEvent("register_click_register"){}

        // Every validator runs and logs its own failure event, so one press can set several errors
        // at once.
        val isValid = listOf(
            validateFirstName(),
            validateLastName(),
            validateDateOfBirth(),
            validateEmail(),
            validatePassword(),
            validateTerms(),
            validateAge()
        ).all { it }

        if (!isValid) {
            return
        }

        viewModelScope.launch {
            RegisterCoroutine(this@RegisterViewModel)
        }
    }

    fun resetPassword(): Unit {
        analytics.logEvent("forgot_password_click_reset_password"){}

        // The reset flow checks only the email field.
        val validEmail = validateEmail()

        if(!validEmail){
            return
        }

        viewModelScope.launch {
            ResetPasswordCoroutine(this@RegisterViewModel)
        }

    }

    private fun validateAge(): Boolean {
        // The check applies only when agePermissionValid holds exactly true. When it is false or
        // null, the method returns true and leaves ageError unchanged.
        if (agePermissionValid.value == true) {
            if (!agePermission) {
                // This is a plain non-null marker, not a string resource id like the other errors.
                ageError.value = 1
                analytics.logEvent("register_failed_age"){}
                return false
            }
            ageError.value = null
        }
        return true
    }

    private fun validateTerms(): Boolean {
        // Requires the terms box to be checked; leaving it unchecked sets the error and logs
        // "register_failed_terms".
        return if (termsConditions) {
            termsError.value = null
            true
        } else {
            termsError.value = R.string.register_terms_and_conditions_error_required
            analytics.logEvent("register_failed_terms"){}
            false
        }
    }

    private fun validateDateOfBirth(): Boolean {
        val value = dateOfBirth.value
        // Only checks that a date is present; whether it parses matters only for
        // agePermissionValid.
        return if (value.isNullOrEmpty()) {
            dateOfBirthError.value = R.string.register_date_of_birth_error_required
            analytics.logEvent("register_failed_date_of_birth"){}
            false
        } else {
            dateOfBirthError.value = null
            true
        }
    }

    private fun validateFirstName(): Boolean {
        val value = firstName
        // Only an empty name fails; a name made entirely of spaces is accepted.
        return if (value.isEmpty()) {
            firstNameError.value = R.string.register_first_name_error_required
            analytics.logEvent("register_failed_firstname"){}
            false
        } else {
            firstNameError.value = null
            true
        }
    }

    private fun validateLastName(): Boolean {
        val value = lastName
        return if (value.isEmpty()) {
            lastNameError.value = R.string.register_last_name_error_required
            analytics.logEvent("register_failed_lastname"){}
            false
        } else {
            lastNameError.value = null
            true
        }

    }

    fun validateEmail(): Boolean {
        val value = email
        // Both the empty case and the pattern mismatch log the same event and differ only in the
        // message. For example, "a@b" fails the Android email pattern and gets the invalid-format
        // message.
        return if (value.isEmpty()) {
            emailError.value = R.string.register_email_error_required
            analytics.logEvent("register_failed_email"){}
            false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            emailError.value = R.string.register_email_error_invalid
            analytics.logEvent("register_failed_email"){}
            false
        } else {
            emailError.value = null
            true
        }
    }

    /**
     * Uses the same rules as validatePasswordField, but on the sign-in password, and it logs no
     * analytics event.
     */
    fun validatePassword(): Boolean {
        val value = password
        return if (value.isEmpty()) {
            passwordError.value = R.string.register_password_error_required
            false
        } else if (TextUtils.getTrimmedLength(value) < 6) {
            passwordError.value = R.string.register_password_error_min_6_chars
            false
        } else {
            passwordError.value = null
            true
        }
    }
}
