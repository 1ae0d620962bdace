package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.hide
import country.Country
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import app.settings.editprofile.SenderHolder
import app.repository.coroutines.ProfileRepository
import util.formatLocalized
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.countries.CountryLookup
import app.ext.apiCall
import app.ext.dataOrNull
import files.ShareImageFiles
import app.livedata.MutableEventLiveData
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import app.repository.LoginRepository
import org.koin.core.context.GlobalContext

@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val analytics: SenderHolder,
) : BaseViewModel() {

    /**
     * The fields to track field value changes and trigger field errors
     */
    val mutableFirstName = MutableLiveData<String?>()
    val mutableFirstNameError = MutableLiveData<Int?>()
    val firstNameError = mutableFirstNameError

    val mutableLastName = MutableLiveData<String?>()
    val mutableLastNameError = MutableLiveData<Int?>()
    val lastNameError = mutableLastNameError

    val mutableBirthDate = MutableLiveData<LocalDate?>()
    val birthDate = mutableBirthDate

    val formattedBirthDate = birthDate.map {
        it?.formatLocalized(FormatStyle.SHORT)
    }

    val mutableBirthDateError = MutableLiveData<Int?>()
    val birthDateError = mutableBirthDateError


    val mutableEmail = MutableLiveData<String?>()
    val mutableEmailError = MutableLiveData<Int?>()
    val emailError = mutableEmailError

    val mutablePhone = MutableLiveData<String?>()
    val mutablePhoneError = MutableLiveData<Int?>()
    val phoneError = mutablePhoneError


    val mutableAddress = MutableLiveData<String?>()
    val mutableAddressError = MutableLiveData<Int?>()
    val addressError = mutableAddressError

    private val saveResult = MutableLiveData<Country?>()
    val saveResultState = saveResult

    // Gender field
    val mutableGenderError = MutableLiveData<Int?>()
    val genderError = mutableGenderError
    val mutableGender = MutableLiveData<Gender?>()
    val gender = mutableGender

    // Role field
    val mutableRoleError = MutableLiveData<Int?>()
    val roleError = mutableRoleError
    val mutableProfileRole = MutableLiveData<ProfileRole?>()
    val profileRole = mutableProfileRole

    private val mutableAvatar = MutableLiveData<String?>("")


    val mutableIsLoading = MutableLiveData<Boolean>()
    override val isLoading = mutableIsLoading.hide()

    // The save button is enabled (first) while nothing is being saved (second: saving)
    val loadingState = isLoading.map { !it to it }

    // The profile as the server returned it after an update
    val updateResult = MutableEventLiveData<Profile>()

    // Set when a saved screen can be closed
    val navigationEvent = MutableEventLiveData<Boolean>()

    // The role screen's save button shows while nothing is being saved: its toggles are read when it is tapped
    // (no role chosen is a field error), so the view model does not see a choice before that
    val saveButtonVisibility = isLoading.map { !it }

    // The role screen starts with the profile's role checked
    fun onProfileLoaded(profile: Profile?) {
        if (mutableProfileRole.value == null) mutableProfileRole.value = profile?.eventSettings?.role
    }

    fun setFirstName(firstName: String) {
        mutableFirstName.value = firstName
        mutableFirstNameError.value = null
    }

    fun setLastName(lastName: String) {
        mutableLastName.value = lastName
        mutableLastNameError.value = null
    }

    fun updateName() {
        val firstName = mutableFirstName.value?.trim().orEmpty()
        val lastName = mutableLastName.value?.trim().orEmpty()
        mutableFirstNameError.value = R.string.settings_edit_profile_required.takeIf { firstName.isEmpty() }
        mutableLastNameError.value = R.string.settings_edit_profile_required.takeIf { lastName.isEmpty() }
        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            update(mapOf("first_name" to firstName, "last_name" to lastName))
        }
    }

    fun setCountry(code: String) {
        saveResult.value = CountryLookup.findByCode(code)
        mutableGenderError.value = null
    }

    // Saves the chosen country
    fun save() {
        val country = saveResult.value
        if (country == null) mutableGenderError.value = R.string.pattern_country
        else update(mapOf("country" to country.code))
    }

    fun updateProfileRole(role: ProfileRole?) {
        if (role == null) {
            mutableRoleError.value = R.string.pattern_update_profile_invalid_field
            return
        }
        mutableProfileRole.value = role
        viewModelScope.launch {
            mutableIsLoading.value = true
            profileRepository.updateRole(role).dataOrNull()?.let {
                updateResult.value = it
                navigationEvent.value = true
            }
            mutableIsLoading.value = false
        }
    }

    // Saves the chosen date of birth (ISO date, as the profile holds it); a date is required
    fun updateBirthDate() {
        val date = mutableBirthDate.value
        mutableBirthDateError.value = R.string.settings_edit_profile_required.takeIf { date == null }
        if (date != null) update(mapOf("date_of_birth" to date.toString()))
    }

    fun setGender(gender: Gender) {
        mutableGender.value = gender
        mutableGenderError.value = null
    }

    // Saves the chosen gender; one is required
    fun updateGender() {
        val gender = mutableGender.value
        mutableGenderError.value = R.string.settings_edit_profile_required.takeIf { gender == null }
        if (gender != null) update(mapOf("gender" to gender.key))
    }

    fun setEmail(email: String) {
        mutableEmail.value = email
        mutableEmailError.value = null
    }

    // Saves the email once it is given and well formed
    fun updateEmail() {
        val email = mutableEmail.value?.trim().orEmpty()
        mutableEmailError.value = when {
            email.isEmpty() -> R.string.register_email_error_required
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.register_email_error_invalid
            else -> null
        }
        if (mutableEmailError.value == null) update(mapOf("email" to email))
    }

    // The password screen: the current password (its error in addressError) and the new one (in phoneError)
    fun setPassword(password: String) {
        mutableAddress.value = password
        mutableAddressError.value = null
    }

    fun setNewPassword(password: String) {
        mutablePhone.value = password
        mutablePhoneError.value = null
    }

    // Both passwords are required and at least 6 characters long; Sport ID changes the account's password
    fun updatePassword() {
        val current = mutableAddress.value.orEmpty()
        val new = mutablePhone.value.orEmpty()
        mutableAddressError.value = when {
            current.isEmpty() -> R.string.change_password_current_error_required
            TextUtils.getTrimmedLength(current) < 6 -> R.string.change_password_current_error_min_6_chars
            else -> null
        }
        mutablePhoneError.value = when {
            new.isEmpty() -> R.string.change_password_new_error_required
            TextUtils.getTrimmedLength(new) < 6 -> R.string.change_password_new_error_min_6_chars
            else -> null
        }
        if (mutableAddressError.value != null || mutablePhoneError.value != null) return
        viewModelScope.launch {
            mutableIsLoading.value = true
            GlobalContext.get().get<LoginRepository>().changePassword(current, new).dataOrNull()?.let {
                navigationEvent.value = true
            }
            mutableIsLoading.value = false
        }
    }

    // Uploads the cropped image as the profile's avatar; the repository stores the returned profile
    fun updateAvatar(uri: Uri?) {
        uri ?: return
        viewModelScope.launch {
            mutableIsLoading.value = true
            apiCall { profileRepository.updateAvatar(ShareImageFiles.readBytes(uri)!!) }
            mutableIsLoading.value = false
        }
    }

    // Saves the changed profile fields on the server; the repository stores the returned profile
    private fun update(changes: Map<String, Any>) {
        viewModelScope.launch {
            mutableIsLoading.value = true
            profileRepository.updateProfile(changes).dataOrNull()?.let {
                updateResult.value = it
                navigationEvent.value = true
            }
            mutableIsLoading.value = false
        }
    }
}
