/*
 * A compact chip that shows a sport's icon and name, both tinted with the colour the Sport gives
 * for this context. setSport applies that colour to the icon, to the text and, faded, to the
 * background tint. setCollapsed hides the name and its leading space so only the icon remains.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.SportChipBinding
import app.ext.dpToPx
import nu.veldezo.event_core.data.model.Sport

class SportChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SportChipBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A generated id is assigned only when none was set, so an id from XML is kept.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }

        minHeight = 26.dpToPx
        minWidth = 26.dpToPx

        setBackgroundResource(R.drawable.bg_event_type)
    }

    fun setCollapsed(collapsed: Boolean) {
        binding.sportChipName.isGone = collapsed
        binding.sportChipSpaceIconStart.isGone = collapsed
    }

    fun setSport(sport: Sport) {
        sport.getColor(context).let {
            // An alpha of 30 out of 255 turns the background into a faint wash of the sport
            // colour.
            backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(it, 30))

            binding.sportChipIcon.apply {
                setImageResource(sport.iconRes)
                imageTintList = ColorStateList.valueOf(it)
            }

            binding.sportChipName.apply {
                setText(sport.nameRes)
                setTextColor(it)
            }
        }
    }
}
