/*
 * Fills the race-detail sheet from one stats object: participant counts by sex, average age, and
 * the men's and women's records, with each record row shown only when that record is present.
 */
package app.jalnorex.poi

import android.view.View
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class RaceStatsLambda(val fragment: JalnoRexBottomSheetFragment) : (RaceStats) -> Unit {
    override fun invoke(stats: RaceStats) {
        fragment.binding.maleParticipants.text = stats.maleParticipantsCount.toString()
        fragment.binding.femaleParticipants.text = stats.femaleParticipantsCount.toString()
        // Counts and average age are shown as plain toString output, without locale formatting.
        fragment.binding.averageAge.text = stats.averageAge.toString()
        val maleRecord = stats.maleRecord
        // The text is blanked as well as hidden, so a record from an earlier stats object cannot
        // linger.
        fragment.binding.recordMen.text = maleRecord ?: ""
        fragment.binding.recordMenContainer.visibility = if (maleRecord != null) View.VISIBLE else View.GONE
        val femaleRecord = stats.femaleRecord
        fragment.binding.recordWomen.text = femaleRecord ?: ""
        fragment.binding.recordWomenContainer.visibility = if (femaleRecord != null) View.VISIBLE else View.GONE
        // The divider only separates the two records when both are present
        fragment.binding.divider3.visibility = if (maleRecord == null || femaleRecord == null) View.GONE else View.VISIBLE
    }
}
