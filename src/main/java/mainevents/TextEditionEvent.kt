package mainevents

import app.ending.FlowEvent

/** Opens the text editor on the text slot [slotId] of the page [pageId]; [textId] names the cell holding it, if any. */
class TextEditionEvent(val textId: String?, val pageId: String, val slotId: String) : FlowEvent
