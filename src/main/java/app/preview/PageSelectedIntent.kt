/*
 * Editor intent with the chosen PageEntry, sent by OptionsFlowCollector branch 0.
 */
package app.preview

data class PageSelectedIntent(val page: PageEntry) : EditorIntent
