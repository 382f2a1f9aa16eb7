package app.startup

/**
 * The server-driven pages' repository: what FetchPageDetails and FetchPageSummary fetch for; the
 * app makes one per use (DefaultServiceFactory).
 */
class PageRepository
