package app.viewmodel2

import nu.veldezo.shared.analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.sportid.RegisterViewModel
import app.sync.UserSyncer
import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.ParametersHolder as ViewModelParams

object EventViewModelCreator : (ScopeContext, ViewModelParams) -> RegisterViewModel {
    override fun invoke(scope: ScopeContext, params: ViewModelParams): RegisterViewModel {
        return RegisterViewModel(
            scope.get(SavedStateHandle::class),
            userSyncer = scope.get(UserSyncer::class),
            analytics = scope.get(Analytics::class),
        )
    }
}
