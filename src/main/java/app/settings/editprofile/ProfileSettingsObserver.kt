/*
 * Rebuilds the full list of edit-profile rows each time the observed value changes and submits it
 * to the fragment's adapter. Each row pairs a display string with a SettingsButtonAction, which
 * ButtonActionHandler turns into navigation or a dialog. Rows always appear in a fixed order:
 * image, name, birth date, email, password and gender. After these come an optional nationality
 * row, an optional race section, and the delete button.
 */
package app.settings.editprofile

import androidx.lifecycle.Observer
import app.event.cache.SettingsItem
import app.countries.CountryLookup
import app.ui.DateFormatter
import util.formatLocalized
import eventapp.ActiveEvent
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/**
 * On profile updates, update [SettingsItem] list
 */
class ProfileSettingsObserver<T>(
    val fragment: SettingsEditProfileFragment,
) : Observer<T?> {

    override fun onChanged(t: T?) {
        // The cast is checked at runtime. A non-null value that is not a Profile throws
        // ClassCastException, while null returns without changing the list.
        val profile = t as Profile? ?: return
        val eventSettings = profile.eventSettings
        val profileRole = eventSettings?.role

        // A missing role gives an empty string, which still fills the ROLE row when the event has
        // a race.
        val roleTranslation =
            if (profileRole == null) {
                ""
            } else {
                fragment.getString(profileRole.nameRes)
            }

        val list = arrayListOf<SettingsItem>()
        val initials = profile.initials
        val imageUrl = profile.avatarUrl

        list.add(SettingsItem.SettingsImage(imageUrl, initials))

        val fullName = profile.fullName
        list.add(SettingsItem.SettingsValueButton(fullName, SettingsButtonAction.NAME))

        val dateOfBirthFormatted =
            profile.dateOfBirth?.let {
                it.formatLocalized(FormatStyle.SHORT)
            } ?: ""
        list.add(
            SettingsItem.SettingsValueButton(
                value = dateOfBirthFormatted,
                action = SettingsButtonAction.DATE_OF_BIRTH
            )
        )

        val email = profile.email ?: ""
        list.add(SettingsItem.SettingsValueButton(email, SettingsButtonAction.EMAIL))
        // The password row always has an empty value, so the row only opens the password screen
        // and never shows a stored value.
        list.add(SettingsItem.SettingsValueButton("", SettingsButtonAction.PASSWORD))

        val genderResId = profile.gender?.translatedName
        val genderText = genderResId?.let(fragment::getString) ?: ""
        list.add(SettingsItem.SettingsValueButton(genderText, SettingsButtonAction.GENDER))

        // The nationality row is hidden only when the current event explicitly sets
        // hideCountryOption to true. A null event or a null flag keeps the row.
        val activeEventCountry = ActiveEvent.currentEventLiveData.value?.hideCountryOption == true
        if (!activeEventCountry) {
            val countryCode = profile.country
            // A null code, an empty code, or a lookup that returns null all give an empty string.
            // For example, "" is filtered out before CountryLookup is called.
            val countryName = countryCode
                ?.takeUnless { it.isEmpty() }
                ?.let(CountryLookup::findByCode)
                ?.name
                ?: ""
            list.add(
                SettingsItem.SettingsValueButton(
                    value = countryName,
                    action = SettingsButtonAction.NATIONALITY
                )
            )
        }

        if (ActiveEvent.hasRace()) {
            list.add(SettingsItem.SettingsDivider)
            list.add(
                SettingsItem.SettingsValueButton(
                    value = roleTranslation,
                    action = SettingsButtonAction.ROLE
                )
            )
            // The start-number row appears only for participants, and only inside the race
            // section, right below the role row.
            if (profileRole == ProfileRole.PARTICIPANT) {
                val startNumberText =
                    eventSettings?.startNumber ?: ""
                list.add(
                    SettingsItem.SettingsValueButton(
                        value = startNumberText,
                        action = SettingsButtonAction.START_NUMBER
                    )
                )
            }
        }

        list.add(SettingsItem.SettingsDivider)
        list.add(SettingsItem.SettingsButton(null, action = SettingsButtonAction.DELETE_PROFILE))

        // With a null adapter the update is dropped. The next change rebuilds the whole list
        // anyway, so no partial state is kept.
        val adapter = fragment.adapter
        if (adapter != null) {
            adapter.submitList(list)
        }
    }
}
