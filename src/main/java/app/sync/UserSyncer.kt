package app.sync

import app.sports.ConfigBridge
import dao.UserDao
import nu.veldezo.sportid.data.model.User
import sportid.network.AuthApi
import sportid.network.LocationApi
import nu.veldezo.shared.analytics.Analytics

class UserSyncer(
    val configBridge: ConfigBridge,
    val authService: AuthApi,
    val locationService: LocationApi,
    val userDao: UserDao,
    val analytics: Analytics,
) {
    /** Reports the user's id to analytics and stores [user] as the current user. */
    suspend fun syncUser(user: User) {
        analytics.setUserId(user.id.toString())
        userDao.setCurrentUser(user)
    }
}
