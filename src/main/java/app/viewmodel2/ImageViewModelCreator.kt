/*
 * Builds an ImageViewModel whose only constructor argument, a UserSyncer, is resolved by class
 * from the given scope.
 */
package app.viewmodel2

import app.sync.UserSyncer
import injection.ScopeContext
import nu.veldezo.sportid.image.ImageViewModel
import parameters.ViewModelParams

object ImageViewModelCreator : (ScopeContext, ViewModelParams) -> ImageViewModel {
    override fun invoke(scope: ScopeContext, params: ViewModelParams): ImageViewModel {
        return ImageViewModel(
            userSyncer = scope.get(null, UserSyncer::class, null),
        )
    }
}
