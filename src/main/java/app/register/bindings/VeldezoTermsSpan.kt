/*
 * Makes part of the register screen's text tappable: a tap logs register_click_terms to the
 * fragment's analytics, then opens the given url.
 */
package app.register.bindings

import android.text.style.ClickableSpan
import android.view.View
import app.ext.openUrl
import nu.veldezo.sportid.register.VeldezoRegisterFragment

internal class VeldezoTermsSpan(
    private val fragment: VeldezoRegisterFragment,
    private val url: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.analytics.log("register_click_terms")
        fragment.openUrl(url)
    }
}
