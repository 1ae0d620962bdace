/*
 * Rewrites the item's duration text every second while its lifecycle is at least RESUMED,
 * suspending below that state and stopping once the coroutine is cancelled.
 */
package app.mellarel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.event.cache.MellaRelStatsTransition
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun startTimer(viewHolder: MultiSportsTransitionItemViewHolder, timeProvider: MellaRelStatsTransition) =
    viewHolder.lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
        while (isActive) {
            viewHolder.binding.durationText.text = timeProvider.formatDuration()
            delay(1000)
        }
    }
