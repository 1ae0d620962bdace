package app.kotlin

/** Read-only iterator over the elements of an array. */
class ArrayIterator<T>(val array: Array<out T>) : Iterator<T> {

    var index: Int = 0
    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
