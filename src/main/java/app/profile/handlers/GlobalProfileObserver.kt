/*
 * Binds a nullable profile into the global profile header: counts, a first-name label, and either
 * the avatar or its placeholder.
 */
package app.profile.handlers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import coil.clear
import coil.load

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment

class GlobalProfileObserver(private val fragment: GlobalProfileFragment) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        // A null profile leaves every view as it was.
        profile?.also {
            fragment.binding.subtitle.text = it.followingCount.toString()
            fragment.binding.title.text = it.followersCount.toString()

            fragment.binding.label.text = fragment.getString(R.string.profile_header_title_global, it.firstName)

            fragment.binding.avatar.apply {
                // Cancels any pending load and blanks the image first, so an old avatar stays gone
                // when the URL is null.
                clear()
                setImageDrawable(null)

                it.avatarUrl?.also { avatarUrl ->
                    load(avatarUrl)
                }
            }

            fragment.binding.avatarPlaceholder.isVisible = it.avatarUrl == null
        }
    }
}
