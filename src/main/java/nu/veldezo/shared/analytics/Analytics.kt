package nu.veldezo.shared.analytics

import android.os.Bundle
import nu.veldezo.sportid.data.model.User

interface Analytics {
    enum class Provider {
        FIREBASE
    }

    /** Logs event [name] with the parameters [params] puts in its bundle. */
    fun logEvent(name: String, params: Bundle.() -> Unit)

    /** Logs event [name] without parameters. */
    fun log(name: String) = logEvent(name) {}

    /** Ties the following events to [userId]; null clears it. */
    fun setUserId(userId: String?)

    /** Ties the following events to [user], or to no one when signed out. */
    fun user(user: User?) = setUserId(user?.id?.toString())
}
