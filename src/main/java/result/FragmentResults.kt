package result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands [bundle] to the listener that [fragment]'s fragment manager holds for [requestKey]. */
fun sendResult(bundle: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, bundle)
