package app.logging

/** The log that the consent, address and upload code import under this name. */
typealias Logger2 = logging.Logger2
