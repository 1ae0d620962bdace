/*
 * Rebuilds the social links card on the explore screen each time the observed contact info
 * changes. Each call empties the container and then inflates one row per link, setting its icon,
 * tint, name, divider and click handler. It then shows the card and its header only when at least
 * one link exists.
 */
package explore

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.binding.ItemSocialLinkBinding
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.feature.explore.ExploreFragment

class SocialLinksUpdater(val fragment: ExploreFragment) : Observer<ContactInfo?> {

    override fun onChanged(contactInfo: ContactInfo?) {
        // Clearing first stops rows from earlier updates from piling up alongside the new ones.
        fragment.binding.socialLinks.removeAllViews()

        contactInfo?.socialLinks?.forEachIndexed { index, socialLink ->
            ItemSocialLinkBinding.inflate(fragment.layoutInflater, fragment.binding.socialLinks)
                .apply {
                    // Set social item image, name and separator visibility
                    // Set a default icon when the link has none
                    image.setImageResource(socialLink.icon?.imageRes ?: Icon.GENERAL_SOCIAL.imageRes)
                    image.imageTintList = ActiveEvent.primaryColorStateList
                    name.text = socialLink.name
                    // Only the last row hides its divider; with three links, rows 0 and 1 show it
                    // and row 2 does not.
                    divider.isVisible = index != contactInfo.socialLinks?.lastIndex
                    // Handle click for social item
                    container.setOnClickListener(DispatchingClickListener(fragment, 6, socialLink))
                }
        }

        // A null contact info, a null link list and an empty list all compare unequal to true
        // here, so each of them hides both the header and the card.
        fragment.binding.discoverMoreHeader.isVisible = contactInfo?.socialLinks?.isNotEmpty() == true
        fragment.binding.socialCardView.isVisible = contactInfo?.socialLinks?.isNotEmpty() == true
    }
}
