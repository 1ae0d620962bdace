package app.ui.event

import android.widget.FrameLayout
import com.mylaps.eventapp.westminster.databinding.MarkerLabelBinding

/** The labelled marker's root, the frame that an IconGenerator draws */
fun MarkerLabelBinding.asFrameLayout(): FrameLayout = root
