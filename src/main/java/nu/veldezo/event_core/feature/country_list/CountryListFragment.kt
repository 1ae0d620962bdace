package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.ui.clicks2.ClickDispatcher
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
    private val viewModel: CountryListViewModel by viewModels()
    private val scopeProvider by lazyNavController()

    private lateinit var adapter: CountryAdapter2

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        binding.close.setOnClickListener(ClickDispatcher(3, this))

        adapter = CountryAdapter2(ItemClickHandler(this))

        binding.recycler.adapter = adapter

        viewModel.countries.observe(viewLifecycleOwner, ListSubmitHandler(this))
    }
}
