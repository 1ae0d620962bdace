package base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: a [ViewModel] whose work runs in its viewModelScope.
 */
abstract class BaseViewModel : ViewModel()
