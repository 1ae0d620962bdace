/*
 * Fetches an article for the current race, saves it through the DAO, then returns it.
 */
package app.repository.coroutines

import app.api.ArticleApi
import app.dao.ArticleDao
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Article

class ArticleRepository(
    private val articleApi: ArticleApi,
    internal val articleDao: ArticleDao,
) {
    suspend fun retrieveArticle(articleId: Long): Article {
        // If the fetch throws, nothing is inserted.
        return articleApi.getArticle(articleId, ActiveEvent.raceId).also { article ->
            articleDao.insert(article)
        }
    }
}
