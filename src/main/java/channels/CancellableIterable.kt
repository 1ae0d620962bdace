/*
 * A source that can be looped over with for and cancelled with a given cause.
 */
package channels

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator

interface CancellableIterable<E> {
	operator fun iterator(): ChannelIterator<E>
	fun cancel(cause: CancellationException)
}
