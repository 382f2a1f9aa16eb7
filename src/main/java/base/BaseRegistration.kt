package base

/** A registration in progress; remembers the newsletter choice made on the way. */
open class BaseRegistration {
    var newsletter: Boolean = false
}
