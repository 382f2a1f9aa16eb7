package app.page.view

/** Change payload: show or hide the drop indicator of a page while another one is dragged over it. */
open class ShowPayload(val visible: Boolean)
