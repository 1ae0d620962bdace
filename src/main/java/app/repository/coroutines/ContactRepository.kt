/*
 * Fetches the active event's contact information through apiCall and stores it through the DAO,
 * while contactInfo exposes the stored row by id so that observers see each saved retrieve.
 */
package app.repository.coroutines

import app.api.ContactApi
import app.dao.ContactInfoDao
import app.ext.apiCall
import eventapp.ActiveEvent

class ContactRepository(
    private val contactApi: ContactApi,
    internal val contactInfoDao: ContactInfoDao
) {

    /** The event's contact information as stored, kept up to date */
    fun contactInfo(id: Long) = contactInfoDao.observeById(id)

    suspend fun retrieve() = apiCall {
        // The save runs inside also, so the fetched value is both stored and returned; if the
        // request throws, nothing is saved.
        contactApi.getContactInfo(ActiveEvent.raceId).also { contactInfo ->
            contactInfoDao.saveContactInfo(contactInfo)
        }
    }

}
