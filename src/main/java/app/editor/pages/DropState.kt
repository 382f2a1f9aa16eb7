package app.editor.pages

/** The drop target's indicator: opening, closed again, or playing the deletion. */
enum class DropState {
    VISIBLE,
    CLOSED,
    DELETING,
}
