package app.ending

/**
 * Photo selection event for an article; photoId may be null.
 */
public class PhotoSelectionAction(public val articleId: String, public val photoId: Long?) :
    FlowEvent
