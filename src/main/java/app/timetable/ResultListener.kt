package app.timetable

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResultListener(private val delegate: CancellableContinuation<h5.a_2>) : h5.b_2 {
    override fun b(result: h5.a_2) {
        delegate.resume(result)
    }
}
