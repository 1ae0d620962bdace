package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tuple.Quad

/** The latest values of both live datas as a [Pair], updated whenever either changes. */
@Suppress("UNCHECKED_CAST")
fun <A, B> LiveData<A>.combine(second: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Any?>().also {
        it.value = Pair(value, second.value)
        it.addSource(this, PairFirstUpdater<A>(it))
        it.addSource(second, PairSecondUpdater<B>(it))
    } as LiveData<Pair<A?, B?>>

/** The latest values of the three live datas as a [Triple], updated whenever one changes. */
@Suppress("UNCHECKED_CAST")
fun <A, B, C> LiveData<A>.combine(second: LiveData<B>, third: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
    MediatorLiveData<Any?>().also {
        it.value = Triple(value, second.value, third.value)
        it.addSource(this, TripleFirstUpdater<A>(it))
        it.addSource(second, TripleSecondUpdater<B>(it))
        it.addSource(third, TripleThirdUpdater<C>(it))
    } as LiveData<Triple<A?, B?, C?>>

/** The latest values of the four live datas as a [Quad], updated whenever one changes. */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> LiveData<A>.combine(
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>
): LiveData<Quad<A?, B?, C?, D?>> =
    MediatorLiveData<Any?>().also {
        it.value = Quad(value, second.value, third.value, fourth.value)
        it.addSource(this, QuadFirstUpdater<A>(it))
        it.addSource(second, QuadSecondUpdater<B>(it))
        it.addSource(third, QuadThirdUpdater<C>(it))
        it.addSource(fourth, QuadFourthUpdater<D>(it))
    } as LiveData<Quad<A?, B?, C?, D?>>

@JvmName("combineOf")
fun <A, B> combine(first: LiveData<A>, second: LiveData<B>) = first.combine(second)

@JvmName("combineOf")
fun <A, B, C> combine(first: LiveData<A>, second: LiveData<B>, third: LiveData<C>) = first.combine(second, third)

/** The latest values of both live datas as a [Pair] once neither is null, updated whenever either changes. */
fun <A, B> combineOnNonNull(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().also { result ->
        val update = {
            val a = first.value
            val b = second.value
            if (a != null && b != null) result.value = Pair(a, b)
        }
        result.addSource(first) { update() }
        result.addSource(second) { update() }
    }
