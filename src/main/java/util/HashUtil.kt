@file:JvmName("HashUtil")

package util

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates by [actionId] only when the current destination has that action, so a double tap can't navigate twice.
 */
fun navigate(@IdRes actionId: Int, navController: NavController) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}
