package app.token

import android.content.SharedPreferences
import nu.veldezo.sportid.data.model.AuthToken
import session.AppSession

/** Stores the Sport ID [token] under "token", as AppSession reads it back; no token removes it. */
class TokenSaver(private val token: AuthToken?) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        if (token == null) {
            editor.remove("token")
        } else {
            editor.putString("token", AppSession.moshi.adapter(AuthToken::class.java).toJson(token))
        }
    }
}
