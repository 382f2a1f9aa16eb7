package toolbar

import androidx.lifecycle.LiveData

/** The undo and redo buttons of the editor's toolbar (`CustoToolbarLayout.bind`). */
data class ToolbarData(val undo: UndoData, val redo: RedoData)

/** What the undo button runs, and whether it is enabled. */
data class UndoData(val action: () -> Unit, val enabled: LiveData<Boolean>)

/** What the redo button runs, and whether it is enabled. */
data class RedoData(val action: () -> Unit, val enabled: LiveData<Boolean>)
