/*
 * Fragment shortcuts for lifecycle checks, coroutine scope, navigation, opening URLs, hiding the
 * keyboard and checking camera permission.
 */
@file:JvmName("FragmentExtensionsKt")

package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.isStarted(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * Uses the view lifecycle, so coroutines cancel on onDestroyView; calling it before the view
 * exists throws.
 */
fun Fragment.getLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope

/**
 * Resolved on first access, so creating it during construction is fine.
 */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy { NavHostFragment.findNavController(this) }

fun Fragment.openUrl(url: String?) {
    // A detached fragment has no context, so nothing opens.
    context?.openCustomTab(url)
}

/**
 * requireContext throws if the fragment is detached.
 */
fun Fragment.hideKeyboard(windowToken: IBinder?) {
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
