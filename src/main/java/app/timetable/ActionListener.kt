package app.timetable

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ActionListener(private val delegate: Continuation<Unit>) : h5.a_2.d_2 {
    override fun a() {
        delegate.resume(Unit)
    }
}
