package app.viewmodel.scope

import androidx.lifecycle.ViewModelStore
import state.SavedStateOwner

/**
 * Holds a [ViewModelStore] together with a [SavedStateOwner].
 */
class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore?,
    val savedStateOwner: SavedStateOwner?,
)
