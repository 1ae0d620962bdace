// Stand-in for androidx.hilt:hilt-navigation-fragment's hiltNavGraphViewModels, which the registry does not serve.
// The view model lives in the store of the navigation graph's back stack entry and is made by the fragment's
// Hilt view model factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels

/**
 * This stub uses the fragment's own default factory, while the library builds its Hilt factory
 * from the graph's back stack entry.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { defaultViewModelProviderFactory }
