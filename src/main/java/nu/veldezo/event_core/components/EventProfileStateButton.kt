/*
 * A circular card button that shows a participant's profile state as an icon over a tinted
 * background, plus an optional progress spinner. setProfileState(Participant) picks an icon and
 * colours, then passes them to setProfileState(ColorSpec), which writes them into the inflated
 * layout. setLoading shows or hides the spinner on its own. Measuring forces the card to be
 * square, and the corner radius and inner paddings are then derived from its width.
 */
package nu.veldezo.event_core.components

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.mylaps.eventapp.westminster.R
import theme.ThemeAttributes
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant
import app.event.cache.ColorSpec
import nu.veldezo.event_core.databinding.ProfileStateButtonBinding

class EventProfileStateButton(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    /**
     * Inflation attaches the layout to this card. The lazy delegate runs it on first access, and
     * that first access happens in init.
     */
    private val binding by lazy { ProfileStateButtonBinding.inflate(LayoutInflater.from(context), this) }

    init {
        setCardBackgroundColor(ThemeAttributes.themeColor(R.attr.backgroundColor, this))
        cardElevation = resources.getDimension(R.dimen.elevation)

        // Child layout changes, such as the spinner appearing, are animated inside the card.
        // Parent animation is off, so the surrounding layouts are not animated along with it.
        val transition = LayoutTransition()
        transition.setAnimateParentHierarchy(false)
        layoutTransition = transition

        binding.progress.indeterminateTintList = ActiveEvent.getPrimaryColorStateList()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions makes the card square. For example, a width
        // of 120 gives radius 60 (a full circle), image padding 30 and background padding 10.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        radius = measuredWidth / 2f
        binding.image.setPadding(measuredWidth / 4, measuredWidth / 4, measuredWidth / 4, measuredWidth / 4)
        binding.background.setPadding(measuredWidth / 12, measuredWidth / 12, measuredWidth / 12, measuredWidth / 12)
    }

    fun setLoading(loading: Boolean) = with(binding) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setProfileState(participant: Participant) {
        // A private profile takes priority over following. A participant who is both private and
        // followed still shows the private icon in the secondary colour.
        val requestState = participant.profile?.isPrivate == true

        val resId = when {
            requestState -> ColorSpec(
                R.drawable.ic_private,
                ActiveEvent.getSecondaryColorStateList()
            )
            participant.isFollowing -> ColorSpec(
                R.drawable.ic_favourite,
                ActiveEvent.getPrimaryColorStateList()
            )
            else -> ColorSpec(
                R.drawable.ic_add,
                ActiveEvent.getSecondaryColorStateList()
            )
        }

        setProfileState(resId)
    }

    fun setProfileState(state: ColorSpec) {
        // In the specs built above, defaultColor carries a drawable resource ID, and colors is
        // used to tint the background image.
        binding.image.setImageResource(state.defaultColor)
        binding.background.imageTintList = state.colors
    }
}
