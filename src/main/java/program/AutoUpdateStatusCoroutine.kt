/*
 * Keeps a race row's text counting down to the race start, rewriting it each second until the
 * surrounding coroutine scope is cancelled.
 */
package program

import app.ui.formatDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Race
import java.time.Duration
import java.time.ZonedDateTime

suspend fun CoroutineScope.autoUpdateStatus(
    race: Race,
    holder: ProgramRaceViewHolder,
    charOne: Char,
    charTwo: Char,
    charThree: Char,
    charFour: Char
) {
    while (isActive) {
        // A start already in the past gives a negative duration, which becomes zero so the text
        // stops at zero.
        val remaining = Duration.between(ZonedDateTime.now(), race.start).takeIf {
            !it.isNegative
        } ?: Duration.ZERO
        holder.binding.itemEmptyText.text = remaining.formatDuration(
            false,
            "$charOne$charTwo$charThree$charFour",
            15
        )
        delay(1000L)
    }
}
