/*
 * Each call returns the activity's view model store, read from the activity at call time.
 */
package nu.veldezo.event_core.feature.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) by { activity.viewModelStore }
