/*
 * Persists the TrueTime library's cached long values in a private SharedPreferences file,
 * implementing its CacheInterface.
 */
package app.support

import android.content.Context
import app.ext.clearPreferences
import com.instacart.library.truetime.CacheInterface

class TrueTimeStorage(context: Context) : CacheInterface {

    val _sharedPreferences = context.getSharedPreferences(
        "com.instacart.library.truetime.shared_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Returns defaultValue when the key is absent.
     */
    override fun get(key: String, defaultValue: Long) = _sharedPreferences.getLong(key, defaultValue)

    override fun put(key: String, value: Long) {
        // apply() writes to disk asynchronously, while reads right after already see the new value
        // in memory.
        _sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun clear() {
        _sharedPreferences.clearPreferences()
    }
}
