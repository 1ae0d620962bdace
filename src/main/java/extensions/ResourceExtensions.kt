package extensions

import androidx.annotation.StringRes
import appcontext.AppContext

/** The string resource's text, read from the running application */
val @receiver:StringRes Int.publicResourceString: String
    get() = AppContext.context.getString(this)
