package json

import com.squareup.moshi.Moshi

/** The app's Moshi (its model adapters), set once at start-up for code that parses JSON outside injection. */
object JsonParser {

    lateinit var moshi: Moshi
        private set

    fun initialize(moshi: Moshi) {
        this.moshi = moshi
    }
}
