/*
 * Shows a back button that navigates up and a list of features; the view model exposes the
 * features as LiveData, and each emission is handed to FeatureListUpdater, built with this
 * fragment.
 */
package nu.veldezo.event_core.feature.settings.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ext.viewBinding
import app.settings.features.FeatureAdapter
import app.settings.features.FeatureListUpdater
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding

@AndroidEntryPoint
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel: SettingsFeaturesViewModel by viewModels()
    val navArgs by lazyNavController()

    val featureAdapter = FeatureAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navArgs.navigateUp() }

        binding.recycler.adapter = featureAdapter
        // viewLifecycleOwner ends observation when the view is destroyed, even if the fragment
        // lives on.
        viewModel.features.observe(viewLifecycleOwner, FeatureListUpdater(this))
    }

}
