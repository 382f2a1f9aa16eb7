package app.preview

/** A tap on an element of the page preview. */
interface PreviewIntent : EditorIntent
