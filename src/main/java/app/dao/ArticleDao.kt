/*
 * Room access to stored articles by id; the LiveData query emits null until an article with that
 * id is inserted.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Article

@Dao
interface ArticleDao {
    @Query("SELECT * FROM article WHERE id = :id")
    fun getById(id: Long): LiveData<Article?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(article: Article)
}
