package emptystate

/** The state of a list that shows nothing yet; it holds no data. */
class EmptyState
