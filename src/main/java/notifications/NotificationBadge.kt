package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The number of the active event's unread notifications, as the last request read it; badges observe it. */
object NotificationBadge {
    private val unread = MutableLiveData(0)

    val count: LiveData<Int> get() = unread

    fun update(count: Int) {
        unread.value = count
    }
}
