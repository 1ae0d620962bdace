/*
 * Converts ContactInfo to and from JSON objects with snake_case keys, handing each field to an
 * adapter obtained from Moshi once at construction. fromJson reads keys in any order, skips
 * unknown ones, and records in a bitmask which defaulted properties appeared. When all of them
 * appeared it calls the primary constructor; otherwise it calls the Kotlin defaults constructor
 * through reflection, which is cached after the first lookup.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactInfo>() {
    /**
     * The order here must match the when branches in fromJson, since selectName returns the index
     * of the matched key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "description",
        "address",
        "phone_number",
        "email_address",
        "website",
        "social_links"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(
        Address::class.java,
        emptySet(),
        "address"
    )

    /**
     * Also serves email_address and website; its result may be null without raising an error.
     */
    private val phoneNumberAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone_number"
    )

    private val socialLinksAdapter: JsonAdapter<List<SocialLink>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SocialLink::class.java
        ),
        emptySet(),
        "social_links"
    )

    /**
     * Volatile so other threads see the stored constructor; concurrent first calls may each look
     * it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ContactInfo>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ContactInfo {
        // Starts as 0L rather than null so the defaults constructor receives a primitive; if id is
        // absent its mask bit stays set and the constructor uses ActiveEvent.raceId instead.
        var id: Long? = 0L
        var description: String? = null
        var address: Address? = null
        var phoneNumber: String? = null
        var emailAddress: String? = null
        var website: String? = null
        var socialLinks: List<SocialLink>? = null
        // All bits set means every parameter is defaulted; reading a defaulted property clears its
        // bit: 0 for id, 3 to 6 for phone, email, website and social links.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id, description, address or social_links throws here, while
                    // an absent key is reported later by missingProperty.
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Description and address have no default, so no mask bit is cleared for them.
                    description = descriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)

                }
                2 -> {
                    address = addressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)

                }
                3 -> {
                    phoneNumber = phoneNumberAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    emailAddress = phoneNumberAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    website = phoneNumberAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    socialLinks = socialLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("social_links", "social_links", reader)

                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == 0xffffff86.toInt()) {
            // 0xffffff86 has exactly bits 0, 3, 4, 5 and 6 clear, so this branch runs only when id
            // and all four optional keys were present; socialLinks is then non-null and the cast
            // holds.
            return ContactInfo(id!!, description ?:
            throw Util.missingProperty("description", "description", reader), address ?:
            throw Util.missingProperty("address", "address", reader), phoneNumber, emailAddress,
                website, socialLinks as List<SocialLink>)
        }
        // Example: JSON with only description and address leaves mask at -1, so this path passes
        // id 0L, null optionals and mask -1, and the constructor substitutes raceId and an empty
        // socialLinks list.
        val localConstructor: Constructor<ContactInfo> = this.constructorRef ?:
        ContactInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Address::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(id, description ?:
            throw Util.missingProperty("description", "description", reader), address ?:
            throw Util.missingProperty("address", "address", reader), phoneNumber, emailAddress,
            website, socialLinks, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ContactInfo?) {
        // A null value is rejected; wrapping the adapter with nullSafe() lets callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("phone_number")
        phoneNumberAdapter.toJson(writer, value_.phoneNumber)
        writer.name("email_address")
        phoneNumberAdapter.toJson(writer, value_.emailAddress)
        writer.name("website")
        phoneNumberAdapter.toJson(writer, value_.website)
        writer.name("social_links")
        socialLinksAdapter.toJson(writer, value_.socialLinks)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactInfo").append(')')
    }
}
