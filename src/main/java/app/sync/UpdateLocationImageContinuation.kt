package app.sync

import okhttp3.MultipartBody

internal suspend fun UserSyncer.updateLocationImage(locationId: Long, image: MultipartBody.Part) =
    locationService.updateLocationImage(locationId, image)
