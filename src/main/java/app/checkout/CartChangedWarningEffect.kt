package app.checkout

/** The cart's article count changed while the recap was open (ArticlesChangeContinuation): the recap warns before going on. */
object CartChangedWarningEffect : PaymentEffect()
