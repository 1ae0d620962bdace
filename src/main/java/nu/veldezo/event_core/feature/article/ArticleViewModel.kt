/*
 * Holds the article for one id taken from the saved state. It exposes the article from the DAO,
 * derives a title that falls back to an empty string, and starts loading the article in
 * viewModelScope as soon as it is created.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article.ContentSource
import base.BaseViewModel
import app.repository.coroutines.ArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleViewModel @Inject constructor(
    handle: SavedStateHandle,
    val articleRepository: ArticleRepository,
    val contentSource: ContentSource,
) : BaseViewModel() {

    /**
     * The id of the article to display
     */
    val articleId: Long

    /**
     * Kotlin runs initializers in declaration order, so this block must stay above article, which
     * reads articleId.
     */
    init {
        if (!handle.contains("articleId")) {
            throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
        }
        // Together with the missing-key check above, this means construction fails with
        // IllegalArgumentException unless a non-null id is present.
        articleId = handle.get<Long>("articleId")
            ?: throw IllegalArgumentException("Argument \"articleId\" of type long does not support null values")
    }

    /**
     * The article from the repository
     */
    val article = articleRepository.articleDao.getById(articleId)

    /**
     * The article's title, or an empty string when there is none
     */
    val articleDescription = article.map { it?.title ?: "" }

    init {
        // Load the article
        viewModelScope.launch {
            // Launched in viewModelScope, so the load is cancelled if the view model is cleared
            // before it finishes.
            contentSource.loadArticle(
                articleId = articleId,
            )
        }
    }
}
