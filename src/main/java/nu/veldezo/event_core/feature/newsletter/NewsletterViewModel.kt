/*
 * Runs the newsletter sign-up request and reports the result through live data that the bottom
 * sheet observes. A sign-up first records completion in the profile settings and then runs the
 * request through the base request helper. On success it sets the success flag; on failure it
 * posts a generic error message to the toast stream.
 */
package nu.veldezo.event_core.feature.newsletter

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.mylaps.eventapp.westminster.R
import app.ext.mirror as mirrorObject
import extensions.publicResourceString
import app.repository.coroutines.ProfileRepository
import base.BaseViewModel
import base.loading

/**
 * [BaseViewModel] for signing up for a newsletter
 */
class NewsletterViewModel @ViewModelInject constructor(
    val profileRepository: ProfileRepository
) : BaseViewModel() {
    val mutableSuccess = MutableLiveData<Boolean>()

    val success = mutableSuccess.mirrorObject()

    /** The loader shows while the sign-up request runs */
    fun beforeSignUp() = startLoading()

    fun afterSignUp() = stopLoading()

    fun signUpForNewsletter() {
        // The sign-up goes ahead only when loading is exactly false. A null or true value returns
        // early, which blocks overlapping sign-ups.
        if (loading.value != false) return
        // The completion flag is stored before the request is sent, so it stays set even when the
        // request fails.
        profileRepository.settings.setNewsletterSignupCompleted()

        executeRequest(request = { profileRepository.signUpForNewsletter() }) { response ->
            if (response.isSuccess) {
                mutableSuccess.value = true
            } else {
                toast.postValue(R.string.generic_error_message.publicResourceString)
            }
        }
    }
}
