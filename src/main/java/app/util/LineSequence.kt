/*
 * Exposes a BufferedReader as a lazy sequence of lines, reading at most one line ahead.
 */
package app.util

import java.io.BufferedReader
import java.util.NoSuchElementException

/** Sequence for reading from a BufferedReader line-by-line lazily. */
class LineSequence(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator()

    private inner class LineIterator : Iterator<String> {
        private var nextLine: String? = null
        private var endReached = false

        // The next line is held until next() consumes it. Once readLine returns null, endReached
        // stops further reads. Every iterator shares the same reader.
        override fun hasNext(): Boolean {
            if (nextLine == null && !endReached) {
                nextLine = reader.readLine()
                if (nextLine == null) endReached = true
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()

            val result = nextLine
            nextLine = null
            return result!!
        }
    }
}
