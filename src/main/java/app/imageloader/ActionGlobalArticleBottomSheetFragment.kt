/*
 * Describes navigation to the global article bottom sheet action, passing the article id as its
 * only argument under the key "articleId".
 */
package app.imageloader

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionGlobalArticleBottomSheetFragment(
    val articleId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_articleBottomSheetFragment

    override fun getArguments(): Bundle {
        return bundleOf(
            "articleId" to articleId
        )
    }
}
