package app.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.filters.FilterEditDateViewHolder
import com.google.android.material.datepicker.MaterialDatePicker
import nu.veldezo.event_core.data.model.FilterOption

/** Opens a calendar for a date filter; the day picked (UTC milliseconds, as the field shows it) becomes its value. */
class FilterDateClickListener(
    val viewHolder: FilterEditDateViewHolder,
    val requestCode: Int,
    val filterOption: FilterOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val picker = MaterialDatePicker.Builder.datePicker().setTitleText(filterOption.title).build()
        picker.addOnPositiveButtonClickListener { viewHolder.onValueChanged(filterOption.key, it.toString()) }
        picker.show(view.findFragment<Fragment>().childFragmentManager, filterOption.key)
    }
}
