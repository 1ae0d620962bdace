package nu.veldezo.event_core.feature.email_validation

import base.BaseViewModel

class EmailValidationViewModel : BaseViewModel() {
}
