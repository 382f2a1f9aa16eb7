package app.theme

import androidx.compose.ui.unit.dp

/** Chooses the dimensions the theme provides. */
object PageLayoutModel {
    /** The app's one dimension set. */
    fun kind(): EditingStatus = Standard

    private object Standard : EditingStatus {
        override val small = 8.dp
        override val medium = 16.dp
        override val large = 24.dp
        override val padding = 16.dp
        override val cornerRadius = 8.dp
        override val elevation = 4.dp
    }
}
