package app.jalnorex.poi

import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class RaceStatsLambda(val fragment: JalnoRexBottomSheetFragment) : (RaceStats) -> Unit {
    override fun invoke(stats: RaceStats) {
        fragment.binding.maleParticipants.text = stats.maleParticipantsCount.toString()
        fragment.binding.femaleParticipants.text = stats.femaleParticipantsCount.toString()
        fragment.binding.averageAge.text = stats.averageAge.toString()
        val maleRecord = stats.maleRecord
        fragment.binding.recordMen.text = maleRecord ?: ""
        fragment.binding.recordMenContainer.visibility = if (maleRecord != null) 0 else 8
        val femaleRecord = stats.femaleRecord
        fragment.binding.recordWomen.text = femaleRecord ?: ""
        fragment.binding.recordWomenContainer.visibility = if (femaleRecord != null) 0 else 8
        // The divider only separates the two records when both are present
        fragment.binding.divider3.visibility = if (maleRecord == null || femaleRecord == null) 8 else 0
    }
}
