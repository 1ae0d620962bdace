/*
 * Joins a coroutine scope with the sending side of a pipe.
 */
package channels

import kotlinx.coroutines.CoroutineScope

interface ChannelScope<E> : CoroutineScope, SendPipe<E>
