package appcontext

import android.app.Application
import android.content.Context

/** Holds the running application, set once when it starts. */
object AppContext {

    lateinit var application: Application

    val context: Context
        get() = application.applicationContext
}
