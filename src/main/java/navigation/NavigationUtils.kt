package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Navigation by action id, as the settings screens call it: see [util.navigate]. */
object NavigationUtils {
    fun navigate(@IdRes actionId: Int, navController: NavController) = util.navigate(actionId, navController)
}
