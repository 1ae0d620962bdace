package countrylist

import nu.veldezo.event_core.feature.country_list.CountryListFragment

class ListSubmitHandler(private val fragment: CountryListFragment) :
    (List<ExpandingContinent>) -> Unit {
    override fun invoke(list: List<ExpandingContinent>) {
        // We need to flatten this in order to check the diff
        val items = mutableListOf<Any>()

        list.forEach {
            items.add(it)

            if (it.expanded) {
                items.addAll(it.countries)
            }
        }

        fragment.adapter.submitList(items)
    }
}
