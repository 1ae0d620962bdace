/*
 * Supplies a suspending view-setup callback that does nothing with its coroutine scope.
 */
package article.faq

import kotlinx.coroutines.CoroutineScope

class FaqSetupViewLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Intentionally empty
    }
}
