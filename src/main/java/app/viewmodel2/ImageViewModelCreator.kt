package app.viewmodel2

import app.sync.UserSyncer
import org.koin.core.scope.Scope as ScopeContext
import nu.veldezo.sportid.image.ImageViewModel
import org.koin.core.parameter.ParametersHolder as ViewModelParams

object ImageViewModelCreator : (ScopeContext, ViewModelParams) -> ImageViewModel {
    override fun invoke(scope: ScopeContext, params: ViewModelParams): ImageViewModel {
        return ImageViewModel(
            userSyncer = scope.get(UserSyncer::class),
        )
    }
}
