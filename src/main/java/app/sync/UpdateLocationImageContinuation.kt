package app.sync

import okhttp3.RequestBody

internal suspend fun UserSyncer.updateLocationImage(locationId: Long, image: RequestBody) =
    locationService.updateLocationImage(locationId, image)
