package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.a_2

/** Random source backed by the current thread's [ThreadLocalRandom]. */
class ThreadLocalRandomSource : a_2() {
    override fun b(): Random = ThreadLocalRandom.current()
}
