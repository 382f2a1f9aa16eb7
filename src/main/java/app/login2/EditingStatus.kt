package app.login2

/** What the e-mail step knows: whether the terms box is hidden, and the newsletter choice. */
interface EditingStatus {
    val hideCgu: Boolean
    var subscribeToNewsletters: Boolean
}
