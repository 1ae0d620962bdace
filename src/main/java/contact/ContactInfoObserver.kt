/*
 * Renders a ContactInfo into the contact sheet each time it changes. A null value shows only the
 * loader. Otherwise the description, address lines and website become one HTML text, and the phone
 * and e-mail icons hand their value to a dial or mail app.
 */
package contact

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment

/** Shows the event's contact information in the sheet: the description and address, and phone and e-mail links. */
class ContactInfoObserver(private val fragment: ContactBottomSheetFragment) : Observer<ContactInfo?> {
    override fun onChanged(value: ContactInfo?) {
        // The binding is made again from the fragment's current view on each change.
        val binding = FragmentContactBottomSheetBinding.bind(fragment.requireView())
        binding.loader.isVisible = value == null
        if (value == null) return
        val address = with(value.address) {
            // Empty parts drop out. For example, street "Main" with no house number gives "Main",
            // and no postal code or city gives "", which the blank filter then removes.
            listOfNotNull(organization, listOfNotNull(street, houseNumber).joinToString(" "), listOfNotNull(postalCode, city).joinToString(" "), country)
                .filter { it.isNotBlank() }
        }
        binding.text.text = HtmlCompat.fromHtml((listOf(value.description) + address + listOfNotNull(value.website)).joinToString("<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method, links in the HTML would show but not react to taps.
        binding.text.movementMethod = LinkMovementMethod.getInstance()
        // Each icon is hidden when its value is null, so its click cannot build "tel:null" or
        // "mailto:null".
        binding.imagePhone.isVisible = value.phoneNumber != null
        binding.imagePhone.setOnClickListener { open(Intent.ACTION_DIAL, "tel:" + value.phoneNumber) }
        binding.imageEmail.isVisible = value.emailAddress != null
        binding.imageEmail.setOnClickListener { open(Intent.ACTION_SENDTO, "mailto:" + value.emailAddress) }
    }

    private fun open(action: String, uri: String) {
        fragment.startActivity(Intent(action, Uri.parse(uri)))
    }
}
