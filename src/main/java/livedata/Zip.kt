package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of both sources as a pair, once each has one; updated whenever either changes. */
fun <A, B> LiveData<A>.zip(other: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
    var first: A? = null
    var second: B? = null
    var hasFirst = false
    var hasSecond = false
    fun update() {
        @Suppress("UNCHECKED_CAST")
        if (hasFirst && hasSecond) value = Pair(first as A, second as B)
    }
    addSource(this@zip) { first = it; hasFirst = true; update() }
    addSource(other) { second = it; hasSecond = true; update() }
}
