package app.preview

import app.page.EllaLorData

/** A user action on the page preview, handed to the options view model. */
interface EditorIntent : OptionsUiEvent

/** User picked another layout, given by its identifier, for the previewed page. */
internal data class LayoutSelectedIntent(val layoutId: String) : EditorIntent

/** User picked another date-cell colour, given by its key. */
internal data class CellColorSelectedIntent(val key: String) : EditorIntent

/** The page title is worked out again, e.g. after the page changed. */
internal object RefreshTitleIntent : EditorIntent

/** The page previews are built again. */
internal object RefreshPagesIntent : EditorIntent

/** The content is written to the draft store. */
internal object SaveDraftIntent : EditorIntent

/** Asks the screen to open the edition of one text slot. */
data class OpenEdition(val data: EllaLorData) : OptionsUiEvent

/** Texts fell outside their areas after a template change: the first one in error is to be edited. */
class TemplateChangeEvent(val article: ArticleRef) : OptionsUiEvent

/** The user left the options screen with back. */
object BackPressEvent : OptionsUiEvent
