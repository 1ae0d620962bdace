package ie

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel
import app.repository.coroutines.SelfieDeleteContinuation

class DeleteSelfieCoroutine(
    private val model: SelfieActionViewModel,
    private val selfieId: Long
) {
    suspend operator fun invoke() {
        apiCall(SelfieDeleteContinuation(model.selfieRepository, selfieId, null)).dataOrNull() ?: return
        model.progressData.value = true
    }
}
