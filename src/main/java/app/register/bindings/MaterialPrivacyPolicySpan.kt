/*
 * A clickable text span that logs a privacy-policy click through the fragment's settings and then
 * opens the URL it was built with.
 */
package app.register.bindings

import android.text.style.ClickableSpan
import android.view.View
import app.ext.openUrl
import nu.veldezo.sportid.register.MaterialRegisterFragment

internal class MaterialPrivacyPolicySpan(
    private val fragment: MaterialRegisterFragment,
    private val url: String,
) : ClickableSpan() {

    /**
     * The clicked widget is not used; only the stored url decides which page opens.
     */
    override fun onClick(widget: View) {
        fragment.settings.value.log("register_click_privacy_policy")
        fragment.openUrl(url)
    }
}
