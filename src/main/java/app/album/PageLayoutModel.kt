package app.album

/** A state of a photo-selection page: loading, an error, the album list or an open album. */
abstract class PageLayoutModel
