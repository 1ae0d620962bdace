package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.LiveData
import app.livedata.MutableEventLiveData
import base.BaseViewModel

class EmailValidationViewModel : BaseViewModel() {

    // Set once Sport ID sent the verification mail again
    val emailResent = MutableEventLiveData<Boolean>()
    val resendEmailState: LiveData<Boolean> = emailResent

    val loadingState: LiveData<Boolean> get() = isLoading
}
