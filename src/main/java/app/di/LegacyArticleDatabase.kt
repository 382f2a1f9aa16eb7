package app.di

import android.content.Context
import androidx.room.Room
import com.lanbedor.article.storage.ArticleDatabase

/**
 * The Room database where articles were kept before the article store; at start App moves its
 * rows into the store ([ArticleSyncCoroutine]) and clears it.
 */
class LegacyArticleDatabase(context: Context) {
    val database: ArticleDatabase =
        Room.databaseBuilder(context, ArticleDatabase::class.java, "article_database").build()
}
