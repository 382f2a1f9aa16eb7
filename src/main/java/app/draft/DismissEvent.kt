package app.draft

/** The draft was deleted: the details and delete sheets close. */
data object DismissEvent : DraftUiEvent
