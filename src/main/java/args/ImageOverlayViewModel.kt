/*
 * Reads ImageOverlayFragment's single required "type" argument from a navigation Bundle and fails
 * early when it is missing, null or of a type a Bundle cannot carry.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

/** ImageOverlayFragment's navigation arguments (the graph's "type", as ActionGlobalImageOverlayFragment puts it). */
data class ImageOverlayViewModel(
    val type: ImageOverlayType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayViewModel {
            // Setting the class loader first lets the Bundle rebuild a parcelled or serialized
            // ImageOverlayType from the app's own classes.
            bundle.classLoader = ImageOverlayViewModel::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // An enum also passes this check, since every Java enum is Serializable.
            val type = if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java) ||
                Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)
            ) {
                @Suppress("DEPRECATION")
                bundle.get("type") as ImageOverlayType?
            } else {
                throw UnsupportedOperationException(ImageOverlayType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key present but holding null ends here, rather than as a later null type.
            return ImageOverlayViewModel(type ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value."))
        }
    }
}
