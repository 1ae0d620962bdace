package app.support

import android.content.Context
import app.ext.clearPreferences
import y8.a_2

class TrueTimeStorage(context: Context) : a_2 {

    val _sharedPreferences = context.getSharedPreferences(
        "com.instacart.library.truetime.shared_preferences",
        Context.MODE_PRIVATE
    )

    override fun a(key: String) = _sharedPreferences.getLong(key, 0L)

    override fun b(key: String, value: Long) {
        _sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun clear() {
        _sharedPreferences.clearPreferences()
    }
}
