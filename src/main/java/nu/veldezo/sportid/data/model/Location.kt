/*
 * Place record in which every identity, address, contact and image field may be null, but latitude
 * and longitude are required. Parcelize makes it Parcelable, and Moshi reads and writes it through
 * a generated adapter.
 */
package nu.veldezo.sportid.data.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import nu.veldezo.shared.data.model.Images

@JsonClass(generateAdapter = true)
@Parcelize
data class Location(
    val id: Long?,
    val name: String?,
    val street: String?,
    val houseNumber: String?,
    val city: String?,
    val postalCode: String?,
    val latitude: Double,
    val longitude: Double,
    val images: Images?,
    val phone: String?,
    val email: String?,
    val website: String?,
) : Parcelable
