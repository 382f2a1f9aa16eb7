package app.ending

/**
 * Photo selection event for an article; the month the event form opens on (yearMonth) may be null.
 */
public class PhotoSelectionAction(public val articleId: String, public val yearMonth: Long?) :
    FlowEvent
