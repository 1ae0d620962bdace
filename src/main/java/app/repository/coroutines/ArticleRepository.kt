package app.repository.coroutines

import app.api.ArticleApi
import app.dao.ArticleDao
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Article

internal class ArticleRepository(
    private val articleApi: ArticleApi,
    private val articleDao: ArticleDao,
) {
    suspend fun retrieveArticle(articleId: Long): Article {
        return articleApi.getArticle(articleId, ActiveEvent.raceId).also { article ->
            articleDao.insert(article)
        }
    }
}
