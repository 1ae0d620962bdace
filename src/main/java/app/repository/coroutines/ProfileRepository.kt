/*
 * Fetches and patches the user's profile through the API and mirrors each returned profile into
 * local storage, using the event-scoped endpoints whenever an event is active. Every server result
 * passes through save, which stores the profile and optionally its participant. retrieve also
 * drops the anonymous identifier and settings after a successful load, and on a 403 falls back to
 * creating a new profile from that identifier. The update helpers only build nested request bodies
 * and share updateProfile's endpoint choice and save step.
 */
package app.repository.coroutines

import androidx.lifecycle.LiveData
import app.api.ProfileApi
import app.dao.AnonymousSettingsDao
import app.dao.ParticipantDao
import app.dao.ProfileDao
import app.ext.apiCall
import app.network.model.Resource
import app.preferences.AppPreferences
import app.profile.handlers.ProfileState
import session.AppSession
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileRepository(val profileApi: ProfileApi,
                        val profileDao: ProfileDao,
                        val participantDao: ParticipantDao,
                        val settingsDao: AnonymousSettingsDao) {

  /** The app's stored settings */
  val settings get() = AppPreferences

  fun observeProfile(): LiveData<Profile?> = profileDao.observeProfile()

  suspend fun retrieveProfile() = profileDao.retrieveProfile()

  /** Whether the participant is the one linked to the stored profile */
  suspend fun isOwnParticipant(participantId: Long) = retrieveProfile()?.participant?.id == participantId
  suspend fun retrieveEvents() = apiCall { profileApi.getProfileEvents() }

  suspend fun retrieve(): Resource<out ProfileState> =
          apiCall {
            val profile = if (!ActiveEvent.isActive) {
              profileApi.getProfile()
            } else {
              profileApi.getEventProfile(ActiveEvent.raceId)
            }

            // Saved before the anonymous settings are removed, so that one of the two is always stored
            save(profile, true)
            AppSession.shouldBackupPreferences.edit().remove("unique_identifier").apply()
            settingsDao.deleteAll()

            ProfileState.Loaded(profile)

          }.run {

            // Any other outcome returns unchanged: a success has no error, so its null status
            // differs from 403, and a 404 also returns. Only a 403 goes on to the fallback below.
            if (this.error?.status != 403) {
              return this
            }
            /*
             * The profile was refused with 403: drop it and create a new one.
             */

            profileDao.deleteAll()

            // getString yields null when no identifier is stored, and that null is then sent as
            // the body's value.
            val fakeHash = AppSession.shouldBackupPreferences.getString("unique_identifier", null)
            val profileBody = mutableMapOf("unique_identifier" to fakeHash)

            apiCall { createProfile(profileBody) }
          }

  suspend fun save(profile: Profile, saveParticipant: Boolean) {
    // A role reported by the server clears the locally selected role; with no role or no
    // eventSettings, selectedRole is left as it was.
    profile.eventSettings?.role?.let {
      AppPreferences.selectedRole = null
    }
    profileDao.insertOrUpdate(profile)
    if (saveParticipant) {
      profile.participant?.let { participantDao.saveOrUpdate(it) }
    }
  }

  /**
   * Only the nested setting is sent, e.g. updateGpsEnabled(true) patches {"event_settings":
   * {"gps_enabled": true}}.
   */
  suspend fun updateGpsEnabled(gpsEnabled: Boolean) =
          updateProfile(
                  mapOf(
                          "event_settings" to mutableMapOf<String, Any>(
                                  "gps_enabled" to gpsEnabled
                          )
                  )
          )

  suspend fun updatePrivacy(isPrivate: Boolean, pincode: String?) =
          updateProfile(
                  mutableMapOf<String, Any>("is_private" to isPrivate).apply {
                    // The pincode is sent only when given, so updatePrivacy(false, null) patches
                    // just {"is_private": false}.
                    pincode?.let { put("pincode", pincode) }
                  }
          )

  suspend fun updateNewsletter(newsletter: Boolean) =
          updateProfile(
                  mutableMapOf("event_settings" to mutableMapOf<String, Any>(
                          "newsletter" to newsletter
                  ))
          )

  /** Subscribes the profile to the event's newsletter */
  suspend fun signUpForNewsletter() = updateNewsletter(true)
  suspend fun updateRole(role: ProfileRole) =
          updateProfile(
                  mutableMapOf("event_settings" to mutableMapOf<String, Any>(
                          "role" to role
                  ))
          )

  suspend fun updateNotifications(generalUpdates: Boolean, liveTracking: Boolean) =
          updateProfile(
                  mutableMapOf("event_settings" to mutableMapOf<String, Any>(
                          "general_updates" to generalUpdates,
                          "live_tracking_updates" to liveTracking
                  ))
          )

  /**
   * The returned profile is saved with its participant before apiCall wraps it, so observers of
   * observeProfile see the server's version.
   */
  suspend fun updateProfile(body: Map<String, Any>): Resource<Profile> =
          apiCall {
            if (!ActiveEvent.isActive) {
              profileApi.patchProfile(body)
            } else {
              profileApi.patchEventProfile(body, ActiveEvent.raceId)
            }.also {
              save(it, true)
            }
          }

  /**
   * Unlike updateProfile, this uses raceId without checking isActive and runs outside apiCall, so
   * its result is not wrapped in a Resource.
   */
  suspend fun unlinkStartNumber(): Profile {
      return profileApi.unlinkEventProfile(ActiveEvent.raceId).also { profile ->
          save(profile, true)
      }
  }

  suspend fun updateAvatar(imageBytes: ByteArray): Profile {
      val body = imageBytes.toRequestBody("image/*".toMediaType())
      return (if (!ActiveEvent.isActive) profileApi.uploadAvatar(body) else profileApi.uploadEventAvatar(body, ActiveEvent.raceId)).also { profile ->
          save(profile, true)
      }
  }
}
