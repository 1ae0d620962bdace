/*
 * Forwards a sponsor tap from a nested grid to the category adapter's onSponsorClick callback.
 */
package sponsor.ui

import nu.veldezo.event_core.data.model.Sponsor

class CategorySponsorClickHandler(val categoryAdapter: SponsorCategoryAdapter) :
    (Sponsor) -> Unit {

    override fun invoke(sponsor: Sponsor) {
        categoryAdapter.onSponsorClick(sponsor)
    }
}
