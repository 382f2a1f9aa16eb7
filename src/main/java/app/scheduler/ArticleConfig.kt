/*
 * Holds an update flag and an optional article for scheduling.
 */
package app.scheduler

import app.page.EllaLorData

class ArticleConfig(
    val isUpdate: Boolean,
    articleId: String,
    val article: EllaLorData?
)
