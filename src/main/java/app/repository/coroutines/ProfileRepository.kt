package app.repository.coroutines

import app.api.ProfileApi
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Profile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class ProfileRepository(
    private val profileApi: ProfileApi,
) {
    suspend fun unlinkStartNumber(): Profile {
        return profileApi.unlinkEventProfile(ActiveEvent.raceId).also { profile ->
            profile.save(notify = true)
        }
    }

    suspend fun updateAvatar(imageBytes: ByteArray): Profile {
        val body = imageBytes.toRequestBody("image/*".toMediaType())
        return (if (!ActiveEvent.hasRace) profileApi.uploadAvatar(body) else profileApi.uploadEventAvatar(body, ActiveEvent.raceId)).also { profile ->
            profile.save(notify = true)
        }
    }
}
