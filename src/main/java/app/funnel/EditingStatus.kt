package app.funnel

/** The video funnel's state: the slot is read (LOADING), then gets a video (ADDING) or has one (EDITING). */
enum class EditingStatus {
    LOADING,
    ADDING,
    EDITING,
}
