/*
 * Shows a participant detail section that shares its view model with the parent fragment. When the
 * view is created, it shows or hides the map button from the enabled feature set. It also attaches
 * a participant observer for as long as the view exists.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import config.FeatureConfig
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.global.Feature
import app.callbacks.ParticipantObserver
import app.ext.viewBinding

@AndroidEntryPoint
class ParticipantDetailBeforeFragment : Hilt_ParticipantDetailBeforeFragment() {

    // Shares the view model of the parent participant detail fragment
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })
    val binding by viewBinding(ParticipantDetailBeforeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Visibility is read once per view creation, so a feature toggled later only takes effect
        // when the view is rebuilt.
        binding.showOnMapButton.isVisible = Feature.LIVE_TRACKING in FeatureConfig.enabledFeatures
        // Observing with viewLifecycleOwner rather than the fragment ties the subscription to this
        // view instance.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
    }

    companion object
}
