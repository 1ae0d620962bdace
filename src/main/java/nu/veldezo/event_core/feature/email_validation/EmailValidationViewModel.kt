package nu.veldezo.event_core.feature.email_validation

import app.ui.BaseViewModel

class EmailValidationViewModel : BaseViewModel() {
}
