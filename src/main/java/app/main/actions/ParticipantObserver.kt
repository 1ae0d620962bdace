/*
 * Reacts to participant updates by stopping location tracking after the race and showing a finish
 * dialog once per participant. Shown participant ids persist in preferences as a semicolon-joined
 * list, so the dialog is not repeated across launches.
 */
package app.main.actions

import androidx.lifecycle.Observer

import app.imageloader.ActionGlobalIxlaViaDialogFragment
import app.ui.navigateSafely as navigateSafe

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.main.MainActivity

import app.preferences.AppPreferences.defaultPreferences

import app.ext.edit

internal class ParticipantObserver(val activity: MainActivity) : Observer<Participant?> {
    override fun onChanged(p: Participant?) {
        // Null updates are ignored.
        if (p == null) return

        if (p.state.raceState == RaceState.AFTER) {
            activity.viewModel.stopLocationTracking()
        }

        // Check if a participant has finished and if the race end message has been shown
        if (listOf(ParticipantState.AFTER, ParticipantState.FINISHED).contains(p.state)) {
            // Empty or missing text gives an empty list; unparsable entries become -1. For example
            // "12;x" becomes [12, -1].
            val shown =
                defaultPreferences.getString("race_finish_shown", null)?.takeIf { it.isNotEmpty() }?.split(";")?.map { it.toLongOrNull() ?: -1 } ?: listOf()
            val finishShown = shown.toMutableList()

            // Records the id before navigating, so a repeat emission for the same participant
            // shows nothing; e.g. "12;34" with id 56 is saved as "12;34;56".
            if (!finishShown.contains(p.id)) {
                finishShown.add(p.id)
                defaultPreferences.edit { putString("race_finish_shown", finishShown.joinToString(";")) }

                activity.navController.navigateSafe(ActionGlobalIxlaViaDialogFragment(p.id))
            }
        }
    }
}
