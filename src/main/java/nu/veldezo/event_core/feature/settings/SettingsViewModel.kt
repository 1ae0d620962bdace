/*
 * Builds the settings screen as a list of SettingsItem rows from the signed-in profile and the
 * cached event settings, and forwards each switch change to a suspend update call. Two
 * MediatorLiveData holders are fed in init by the profile repository and the anonymous settings
 * store for the active race. They are combined, mapped into sections and debounced, so one change
 * to either source yields a single rebuilt list. A failed update can trigger refresh, which
 * re-emits both sources so the list is redrawn from stored values. Progress visibility and
 * onboarding parts are exposed as separate LiveData streams.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.event.cache.EventSettingsCache
import app.event.cache.SettingsItem
import com.mylaps.eventapp.westminster.R
import app.imageloader.Flags
import app.livedata.MutableEventLiveData
import eventapp.ActiveEvent
import app.ext.dataOrNull
import app.ext.debounce
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.livedata.combine as combineLiveData
import app.network.model.Resource
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.SettingsRepository
import settings.SettingsAnalytics
import settings.updateGeneralUpdatesCoroutine
import settings.updateGpsEnabledCoroutine
import settings.updateIsPrivateCoroutine
import settings.updateLiveTrackingUpdatesCoroutine
import settings.updateNewsletterCoroutine

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val settingsRepository: SettingsRepository,
    val settingsActions: SettingsAnalytics,
) :
    BaseViewModel() {

    /**
     * Holds null while no one is signed in; that null decides whether the login or the account
     * rows are shown.
     */
    private val profile = MediatorLiveData<Profile?>()
    /**
     * Filled from the anonymous settings stored for ActiveEvent.raceId, so the notification
     * switches have values without a profile.
     */
    private val settings = MediatorLiveData<EventSettingsCache>()

    /**
     * The debounce waits 200 ms, so when the profile and the settings arrive one after the other,
     * only the last combined list is emitted.
     */
    val items = combineLiveData(profile, settings).map { (currentProfile, cachedSettings) ->
        if (currentProfile == null && cachedSettings == null && ActiveEvent.hasRace) return@map emptyList<SettingsItem>()

        // Without a race, the early return above is skipped, so a list is still built when both
        // sources are null.
        val profileDetails = currentProfile?.eventSettings
        // Settings stored on the profile take precedence over the cached event settings
        val eventSettings = profileDetails ?: cachedSettings?.settings
        val hasRace = ActiveEvent.hasRace

        // Sections are appended in a fixed order: account, preferences, notifications, privacy,
        // development, about; the adapter shows them in this order.
        buildList {
            if (Feature.PROFILE.isEnabled) {
                // A null profile gives REGISTER and LOG_IN; any profile gives EDIT_PROFILE and
                // LOG_OUT.
                this += if (currentProfile == null) listOf(
                    SettingsItem.SettingsButton(
                        drawableRes = R.drawable.ic_profile,
                        action = SettingsButtonAction.REGISTER
                    ),

                    SettingsItem.SettingsButton(
                        drawableRes = R.drawable.ic_login,
                        action = SettingsButtonAction.LOG_IN
                    )
                ) else listOf(
                    SettingsItem.SettingsButton(
                        drawableRes = R.drawable.ic_profile,
                        action = SettingsButtonAction.EDIT_PROFILE
                    ),

                    SettingsItem.SettingsButton(
                        drawableRes = R.drawable.ic_logout,
                        action = SettingsButtonAction.LOG_OUT
                    )
                )
            }

            this += buildList {
                this += SettingsItem.SettingsHeader(R.string.settings_preferences)
                this += SettingsItem.SettingsButton(
                    drawableRes = R.drawable.ic_phone,
                    action = SettingsButtonAction.APPEARANCE
                )

                this += SettingsItem.SettingsButton(
                    drawableRes = R.drawable.ic_units,
                    action = SettingsButtonAction.UNITS
                )

                // The newsletter switch reads the profile's own eventSettings, not the merged
                // eventSettings, so an anonymous user never sees it.
                if (hasRace && currentProfile != null) {
                    this += SettingsItem.SettingsSwitchRemote(
                        drawableRes = R.drawable.ic_newsletter,
                        value = currentProfile.eventSettings?.newsletter == true,
                        action = SettingsSwitchAction.NEWSLETTER
                    )
                }
            }

            // With no race the whole notifications block, header included, is dropped.
            this += if (!hasRace) emptyList()
            else buildList {
                this += SettingsItem.SettingsHeader(R.string.settings_notifications)
                // Takes its value from the merged eventSettings, so a signed-out user sees the
                // cached value; a missing value shows as off.
                this += SettingsItem.SettingsSwitchNotification(
                    drawableRes = R.drawable.ic_bell_padded,
                    value = eventSettings?.generalUpdates == true,
                    topic = "general",
                    action = SettingsSwitchAction.GENERAL_UPDATES
                )

                Feature.LIVE_TRACKING.applyIfEnabled {
                    this += SettingsItem.SettingsSwitchNotification(
                        drawableRes = R.drawable.ic_sport,
                        value = eventSettings?.liveTrackingUpdates == true,
                        topic = "live_tracking",
                        action = SettingsSwitchAction.LIVE_TRACKING_UPDATES
                    )
                }
            }

            // The privacy header and policy button always appear. For example, a signed-out user
            // in a race gets only the header and PRIVACY_POLICY here.
            this += buildList {
                this += SettingsItem.SettingsHeader(R.string.settings_privacy)
                if (currentProfile != null) {
                    this += SettingsItem.SettingsSwitchRemote(
                        drawableRes = R.drawable.ic_private_eye,
                        value = currentProfile.isPrivate,
                        action = SettingsSwitchAction.PRIVATE_ACCOUNT
                    )

                    // GPS needs all three of a profile, a race and the GPS_TRACKING feature.
                    if (hasRace) {
                        Feature.GPS_TRACKING.applyIfEnabled {
                            this += SettingsItem.SettingsSwitchRemote(
                                drawableRes = R.drawable.ic_gps_transparent,
                                value = currentProfile.eventSettings?.gpsEnabled == true,
                                action = SettingsSwitchAction.USE_GPS
                            )
                        }
                    }
                }

                this += SettingsItem.SettingsButton(
                    drawableRes = R.drawable.ic_information,
                    action = SettingsButtonAction.PRIVACY_POLICY
                )
            }

            // The development section with FEATURES is added only when Flags.DEVELOPMENT is set.
            if (Flags.DEVELOPMENT) {
                this += listOf(
                    SettingsItem.SettingsHeader(R.string.settings_development),
                    SettingsItem.SettingsButton(
                        drawableRes = R.drawable.ic_plus_small,
                        action = SettingsButtonAction.FEATURES
                    )
                )
            }

            this += listOf(
                SettingsItem.SettingsHeader(R.string.settings_about_this_app),
                SettingsItem.SettingsButton(
                    drawableRes = null,
                    action = SettingsButtonAction.FEEDBACK
                ),

                SettingsItem.SettingsButton(
                    drawableRes = null,
                    action = SettingsButtonAction.TERMS_OF_USE
                ),

                SettingsItem.SettingsButton(
                    drawableRes = null,
                    action = SettingsButtonAction.ABOUT
                )
            )
        }
    }.debounce(viewModelScope, 200L)

    /**
     * The sources are attached after items has subscribed to the mediators, and each emission is
     * copied into its holder unchanged.
     */
    init {
        profile.addSource(profileRepository.observeProfile()) {
            profile.value = it
        }

        // raceId is read once here, so a later change of active event does not re-point this
        // source.
        settings.addSource(settingsRepository.anonymousSettingsDao.observeByEvent(ActiveEvent.raceId)) {
            settings.value = it
        }
    }

    private val progressVisible = MutableLiveData<Boolean>()
    val progressState = progressVisible

    private val onboardingEvents = MutableEventLiveData<OnboardingPart>()
    val onboardingParts = onboardingEvents

    // Re-emits the current values so the settings list gets rebuilt
    internal fun Resource<*>.refresh() {
        // Runs only when the resource carries no data. Assigning each LiveData its own value still
        // notifies observers, which rebuilds items from the stored state.
        if (dataOrNull() == null) {
            profile.value = profile.value
            settings.value = settings.value
        }
    }

    /**
     * Hands callers the injected SettingsAnalytics so screens log through the same instance.
     */
    val analytics get() = settingsActions

    /**
     * Each update function forwards the switch state to its matching coroutine extension and must
     * be called from a coroutine.
     */
    suspend fun updateNewsletter(checked: Boolean) = updateNewsletterCoroutine(checked)

    suspend fun updateGeneralUpdates(checked: Boolean) = updateGeneralUpdatesCoroutine(checked)

    suspend fun updateLiveTrackingUpdates(checked: Boolean) = updateLiveTrackingUpdatesCoroutine(checked)

    suspend fun updatePrivateAccount(checked: Boolean) = updateIsPrivateCoroutine(checked)

    suspend fun updateUseGps(checked: Boolean) = updateGpsEnabledCoroutine(checked)

    /**
     * hideProgress and showProgress use setValue, so they must run on the main thread.
     */
    fun hideProgress() {
        progressVisible.value = false
    }

    fun showProgress() {
        progressVisible.value = true
    }
}
