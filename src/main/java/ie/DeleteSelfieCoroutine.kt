/*
 * Deletes a selfie through the view model's repository, and sets progressData to true only when
 * dataOrNull yields a non-null result; otherwise it returns early.
 */
package ie

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel
import app.repository.coroutines.delete

class DeleteSelfieCoroutine(
    private val model: SelfieActionViewModel,
    private val selfieId: Long
) {
    suspend operator fun invoke() {
        apiCall { model.selfieRepository.delete(selfieId) }.dataOrNull() ?: return
        model.progressData.value = true
    }
}
