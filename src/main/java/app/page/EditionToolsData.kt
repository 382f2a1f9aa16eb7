package app.page

/** One tool offered in a page's edition bar (add a picture or a video, rotate, a text, delete, options...). */
abstract class EditionToolsData
