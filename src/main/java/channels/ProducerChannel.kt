/*
 * Coroutine that closes its channel on completion or cancellation.
 */
package channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException

class ProducerChannel<E>(
	parentContext: CoroutineContext,
	private val channel: Channel<E>,
) : ChannelCoroutine<E>(parentContext, channel), ChannelScope<E> {

	public override val isActive: Boolean
		get() = super.isActive

	override fun onCancelled(cause: Throwable, handled: Boolean) {
		// close returns false when the channel is already closed; only then is an unhandled cause
		// reported to the context.
		if (!channel.close(cause) && !handled) {
			context.handleCoroutineException(cause)
		}
	}

	override fun onCompleted(value: Unit) {
		channel.close()
	}
}
