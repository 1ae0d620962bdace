package nu.veldezo.event_core.feature.start_number_info

import android.os.Bundle
import android.view.View
import app.ext.viewBinding
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding

/** A sheet that tells what the start number is, where to find it and what connecting it to the profile does. */
@AndroidEntryPoint
class StartNumberInfoBottomSheetFragment :
    Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {

    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { dismiss() }
        }
    }
}
