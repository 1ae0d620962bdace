/*
 * Each first read of the property builds the binding from the fragment's current view and caches
 * it. The fragment's onCreate hooks an observer onto every new view lifecycle owner. When that
 * view's lifecycle is destroyed, the observer runs onDestroyView on the cached binding and clears
 * it, so the next view gets a fresh binding.
 */
package nu.veldezo.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds a fragment's view once per view lifecycle and drops the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T,
    val onDestroyView: T.() -> Unit
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The LiveData also emits null once the view is gone, which is why the owner is
                // read with a safe call. Each non-null owner gets its own destroy observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding?.onDestroyView()
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // requireView throws when the fragment has no view, so the first read must come between
        // onCreateView and the view's destruction. Later reads return the cached binding.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
