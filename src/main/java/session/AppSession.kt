package session

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken

/**
 * The signed-in session: the stored Sport ID token, the device's unique identifier and the preferences they live in.
 */
object AppSession {

    lateinit var moshi: Moshi

    /** Preferences that are cleared on logout */
    lateinit var defaultPreferences: SharedPreferences

    /** Preferences that are kept in the device's backup */
    lateinit var shouldBackupPreferences: SharedPreferences

    fun initialize(context: Context, moshi: Moshi) {
        this.moshi = moshi
        defaultPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        shouldBackupPreferences = context.getSharedPreferences("${context.packageName}_backup", Context.MODE_PRIVATE)
    }

    fun getStoredToken(): AuthToken? =
        defaultPreferences.getString("token", null)?.let { moshi.adapter(AuthToken::class.java).fromJson(it) }

    fun getAuthToken(): AuthToken? = getStoredToken()

    val token: String?
        get() = getStoredToken()?.token

    val loggedIn: Boolean
        get() = token != null

    var uuid: String?
        get() = shouldBackupPreferences.getString("unique_identifier", null)
        set(value) = shouldBackupPreferences.edit().putString("unique_identifier", value).apply()
}
