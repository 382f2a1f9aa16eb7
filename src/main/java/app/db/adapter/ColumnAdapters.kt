package app.db.adapter

import app.cash.sqldelight.ColumnAdapter
import app.model.ArticleScreen
import app.model.SynchronizationState

/**
 * The column adapters of the ArticleEntity table: its two enum columns are stored as text.
 */
class ColumnAdapters(
    val synchronizationStateAdapter: ColumnAdapter<SynchronizationState, String>,
    val articleScreenAdapter: ColumnAdapter<ArticleScreen, String>,
)
