/*
 * Shows the unit settings screen: once the view exists, the back button pops the navigation stack,
 * the recycler gets the fragment's adapter, and the view model's unit option list is handed to a
 * SettingsUnitsListListener built from this fragment.
 */
package nu.veldezo.event_core.feature.settings.units

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding
import settings2.SettingsUnitsAdapter
import settings2.SettingsUnitsListListener

@AndroidEntryPoint
class SettingsUnitsFragment : Hilt_SettingsUnitsFragment(R.layout.fragment_settings_units) {

    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind)
    private val viewModel: SettingsUnitsViewModel by viewModels()
    private val navController by lazyNavController()

    /**
     * Created once per fragment instance, so it outlives view recreation and is set again on each
     * new recycler.
     */
    val unitsAdapter = SettingsUnitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            back.setOnClickListener { navController.popBackStack() }

            recycler.adapter = unitsAdapter

            viewModel.unitOptions.observe(
                viewLifecycleOwner,
                SettingsUnitsListListener(this@SettingsUnitsFragment)
            )
        }
    }

}
