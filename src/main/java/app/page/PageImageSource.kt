package app.page

/** What a photo slot of a page shows: a user's picture, a placeholder or a template drawable. */
abstract class PageImageSource
