package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * A launcher that asks for runtime permissions; [onResult] gets whether all of them were granted.
 * Register it while the fragment is created (as a property).
 */
fun Fragment.permissionRequest(onResult: (Boolean) -> Unit = {}): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        onResult(results.values.all { it })
    }
