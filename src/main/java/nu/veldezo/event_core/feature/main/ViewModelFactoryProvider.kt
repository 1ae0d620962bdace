/*
 * Each call returns the activity's default view model creation extras, read from the activity at
 * call time.
 */
package nu.veldezo.event_core.feature.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactoryProvider(private val activity: ComponentActivity) : (() -> CreationExtras) by { activity.defaultViewModelCreationExtras }
