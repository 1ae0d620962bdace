/*
 * Builds a RegisterViewModel by resolving its SavedStateHandle, UserSyncer and Analytics from the
 * scope passed to invoke.
 */
package app.viewmodel2

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.sportid.RegisterViewModel
import app.sync.UserSyncer
import injection.ScopeContext
import parameters.ViewModelParams

object EventViewModelCreator : (ScopeContext, ViewModelParams) -> RegisterViewModel {
    override fun invoke(scope: ScopeContext, params: ViewModelParams): RegisterViewModel {
        // Each dependency is looked up by its class, with both other get arguments null;
        // SavedStateHandle goes in positionally, the others by name.
        return RegisterViewModel(
            scope.get(null, SavedStateHandle::class, null),
            userSyncer = scope.get(null, UserSyncer::class, null),
            analytics = scope.get(null, Analytics::class, null),
        )
    }
}
