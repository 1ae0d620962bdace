/*
 * Models a header component as a sealed type with two shapes, one built on an image URL and one
 * built on an optional Race. Both shapes share the nullable action and url declared on the base
 * class and carry the same title, icon, colour and button fields.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class ExploreHeaderComponent(
    open val action: ButtonAction?,
    open val url: String?,
) {

    /**
     * Only imageUrl and buttonTitle are non-null; every other field may be left null.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        val imageUrl: String,
        val title: String?,
        val subtitle: String?,
        val icon: Icon?,
        val iconColor: HeaderButtonColor?,
        val textColor: HeaderButtonColor?,
        val backgroundColor: HeaderButtonColor?,
        val buttonTitle: String,
        override val action: ButtonAction?,
        override val url: String?,
    ) : ExploreHeaderComponent(action, url)

    /**
     * Same fields as Image except that the picture is replaced by a nullable race, so a Map header
     * can exist with no race.
     */
    @JsonClass(generateAdapter = true)
    data class Map(
        val race: Race?,
        val title: String?,
        val subtitle: String?,
        val icon: Icon?,
        val iconColor: HeaderButtonColor?,
        val textColor: HeaderButtonColor?,
        val backgroundColor: HeaderButtonColor?,
        val buttonTitle: String,
        override val action: ButtonAction?,
        override val url: String?,
    ) : ExploreHeaderComponent(action, url)
}
