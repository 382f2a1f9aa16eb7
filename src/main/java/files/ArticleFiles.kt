package files

import android.content.Context
import java.io.File

/**
 * Deletes what the app keeps on the device for one article: its downloaded template folder
 * (cacheDir/kustom_templates/<articleId>). A missing folder is no error.
 */
fun deleteArticleFiles(context: Context, articleId: String) {
    File(File(context.cacheDir, "kustom_templates"), articleId).deleteRecursively()
}
