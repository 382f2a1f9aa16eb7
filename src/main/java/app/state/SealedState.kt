package app.state

/** An event of the address edit sheet: [FlagState] or [EmptyState]. */
abstract class SealedState
