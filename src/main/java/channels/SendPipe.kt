/*
 * Sending side of a channel: offer elements, close it, and observe closing.
 */
package channels

interface SendPipe<E> {
	fun trySend(element: E): Any?
	fun invokeOnClose(handler: CloseHandler)
	fun close(cause: Throwable?): Boolean
	val isClosed: Boolean
}
