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

}
