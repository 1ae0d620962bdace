package app.repository.coroutines

import app.api.ContactApi
import app.dao.ContactInfoDao
import app.ext.apiCall
import eventapp.ActiveEvent

class ContactRepository(
    private val contactApi: ContactApi,
    internal val contactInfoDao: ContactInfoDao
) {

    suspend fun retrieve() = apiCall {
        contactApi.getContactInfo(ActiveEvent.raceId).also { contactInfo ->
            contactInfoDao.saveContactInfo(contactInfo)
        }
    }

}
