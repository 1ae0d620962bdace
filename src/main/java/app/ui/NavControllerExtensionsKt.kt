/*
 * Navigation shortcut that ignores navigation requests the current screen can't perform.
 */
@file:JvmName("NavControllerExtensionsKt")

package app.ui

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when the current destination defines the action and isn't already its target, so
 * repeated taps don't navigate twice.
 */
fun NavController.navigateSafely(directions: NavDirections) {
    val action = currentDestination?.getAction(directions.actionId)
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(directions.actionId, directions.arguments)
    }
}
