/*
 * Shows the continents in a recycler view fed by the view model's countries LiveData, and the
 * close button navigates up. onViewCreated attaches the adapter, built around an ItemClickHandler
 * for this fragment, before a ListSubmitHandler starts observing the list.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import countrylist.CountryAdapter2
import countrylist.ItemClickHandler
import countrylist.ListSubmitHandler
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentCountryListBinding

@AndroidEntryPoint
class CountryListFragment : Hilt_CountryListFragment(R.layout.fragment_country_list) {

    private val binding by viewBinding(FragmentCountryListBinding::bind)
    val viewModel: CountryListViewModel by viewModels()
    val navController by lazyNavController()

    /**
     * Set only in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CountryAdapter2

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        binding.close.setOnClickListener { navController.navigateUp() }

        adapter = CountryAdapter2(ItemClickHandler(this))

        binding.recycler.adapter = adapter

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.countries.observe(viewLifecycleOwner, ListSubmitHandler(this))
    }
}
