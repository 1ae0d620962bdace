/*
 * Opens themed DatePickerDialogs whose maximum date is the current moment, so no future date can
 * be picked. Each entry point also simulates a click on the picker right after showing it. One
 * entry point starts from a given Date and passes cancellation to a callback. The other starts
 * from a LocalDate for the date-of-birth screen, whose fragment receives the picked date.
 */
package app.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.DatePicker
import app.util.ManufacturerUtils
import com.mylaps.eventapp.westminster.R
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

object DatePickerHelper {

    fun showDatePicker(
        context: Context,
        onDateSetListener: DatePickerDialog.OnDateSetListener,
        date: Date,
        onCancel: Function0<Unit>
    ) {
        val calendar: Calendar = Calendar.getInstance()
        // The current time is read first and kept as the maximum date before the calendar is moved
        // to the requested date.
        calendar.time = Date()
        val timeInMillis: Long = calendar.time.time
        calendar.time = date
        val manufacturer: String = Build.MANUFACTURER
        ManufacturerUtils.checkManufacturer(manufacturer, "samsung")
        val datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(
                context,
                R.style.Veldezo_DatePicker
            ), onDateSetListener, calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.maxDate = timeInMillis
        datePickerDialog.setOnCancelListener(CancelCallbackListener(onCancel))
        datePickerDialog.show()
        clickDatePickerButton(datePickerDialog.datePicker)
    }

    fun showDateOfBirthPicker(
        context: Context,
        fragment: SettingsEditProfileDateOfBirthFragment,
        date: LocalDate? = null,
        theme: Int = R.style.Veldezo_DatePicker
    ) {
        val localDateTime: ZonedDateTime = ZonedDateTime.now()
        val epochMilli: Long = localDateTime.toInstant().toEpochMilli()
        // With no date given, the picker opens at 1 January 1985.
        val initialDate: LocalDate = date ?: LocalDate.of(1985, 1, 1)
        val manufacturer: String = Build.MANUFACTURER
        ManufacturerUtils.checkManufacturer(manufacturer, "samsung")
        val datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(context, theme), fragment, initialDate.year,
            initialDate.monthValue - 1, initialDate.dayOfMonth
        )
        datePickerDialog.datePicker.maxDate = epochMilli
        datePickerDialog.setOnCancelListener(
            com.journeyapps.barcodescanner.g_2(
                1,
                null
            )
        )
        datePickerDialog.show()
        clickDatePickerButton(datePickerDialog.datePicker)
    }

    // Clicks the picker's first touchable (the second one on API 23 and below)
    private fun clickDatePickerButton(datePicker: DatePicker) {
        val touchable: View =
            (if (Build.VERSION.SDK_INT <= 23) datePicker.touchables[1] else datePicker.touchables[0])
                ?: return
        touchable.performClick()
    }
}
