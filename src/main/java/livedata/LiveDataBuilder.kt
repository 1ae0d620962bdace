package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.circuitbreaker.CircuitBreakerTimerJob

/** Live data whose values a job emits while it is observed. */
object LiveDataBuilder {
    fun create(job: CircuitBreakerTimerJob): LiveData<String> = liveData { job.run(this) }
}
