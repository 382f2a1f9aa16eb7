package app.page

/** The identifier of an article (a customisation), as the back end gives it. */
typealias ArticleId = String
