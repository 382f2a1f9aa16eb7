package app.kustom

/** The customisation session a [app.session.SessionViewModel] is opened for. */
interface KustomSession
