/*
 * Leaves a Bugsnag state breadcrumb for four lifecycle events of each fragment that a
 * FragmentManager reports once these callbacks are registered, skipping NavHostFragment. Each
 * override calls logEvent before it delegates to the superclass. logEvent names the event after
 * the fragment class and the lifecycle step, attaches the name logged before it, and on creation
 * also adds the fragment arguments as strings. lastScreen is the only shared state, so the
 * breadcrumbs chain in the order the callbacks arrive.
 */
package app.logging

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.navigation.fragment.NavHostFragment
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType

/**
 * Manages the breadcrumbs that record our fragment lifecycle
 */
class FragmentBreadcrumbCallbacks : FragmentLifecycleCallbacks() {

    /**
     * Name of the last breadcrumb left, sent as previous with the next one; skipped
     * NavHostFragment events leave it unchanged.
     */
    private var lastScreen: String? = null

    private fun logEvent(
        f: Fragment,
        lifecycle: String,
        logDetails: Boolean
    ) {
        // NavHostFragment is skipped
        if (f is NavHostFragment) return

        val name = "${f::class.java.simpleName}#$lifecycle"

        val bundle = mutableMapOf<String, Any>()

        lastScreen?.let { bundle["previous"] = it }

        if (logDetails) {
            val source = f.arguments
            // False for both a missing bundle and an empty one.
            bundle["hasArguments"] = source != null && !source.isEmpty
            source?.keySet()?.let { key ->
                val listMap = mutableListOf<Pair<String, String>>()
                for (k in key) listMap.add(k to "${source[k]}")

                // These are added last, so an argument whose key is previous or hasArguments
                // overwrites the entry set above.
                bundle.putAll(listMap.toMap())
            }
        }

        Bugsnag.leaveBreadcrumb(name, bundle, BreadcrumbType.STATE)

        lastScreen = name
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        logEvent(f, "onCreate()", true)

        super.onFragmentCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        logEvent(f, "onViewCreated()", false)

        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logEvent(f, "onDestroyView()", false)

        super.onFragmentViewDestroyed(fm, f)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logEvent(f, "onDestroy()", false)

        super.onFragmentDestroyed(fm, f)
    }
}
