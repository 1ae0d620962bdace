package app.article

import app.repository.coroutines.ArticleRepository

/** Where the article sheet's content comes from: the article is fetched from the API and kept in the database. */
class ContentSource(private val articleRepository: ArticleRepository) {
    suspend fun loadArticle(articleId: Long) {
        articleRepository.retrieveArticle(articleId)
    }
}
