/*
 * Gives the contact sheet the contact info for the current race, and starts a repository refresh
 * when it is created.
 */
package nu.veldezo.event_core.feature.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.contact.ContactSenderHolder as ContactAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import eventapp.ActiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ContactInfo
import app.repository.coroutines.ContactRepository
import base.BaseViewModel

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    val analytics: ContactAnalytics
) : BaseViewModel() {
    /**
     * The race id is read once, at construction. Property initializers run before the init block
     * below, so this LiveData exists before the refresh starts.
     */
    val contactInfo: LiveData<ContactInfo> = contactRepository.contactInfo(ActiveEvent.raceId)

    init {
        // The refresh is launched in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { contactRepository.retrieve() }
    }
}
