package app.sync

import app.ext.apiCall
import okhttp3.RequestBody

internal suspend fun UserSyncer.updateLocationImage(locationId: Long, image: RequestBody) =
    locationService.updateLocationImage(locationId, image)

/** [updateLocationImage] as a network call: its result, or the mapped error. */
internal suspend fun UserSyncer.uploadLocationImage(locationId: Long, image: RequestBody) =
    apiCall { updateLocationImage(locationId, image) }
