package util

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the activity in the foreground (MainActivity sets it while resumed), weakly, so that it is never kept alive. */
object CollectionUtils {
    private var activityRef: WeakReference<Activity>? = null

    var currentActivity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }
}
