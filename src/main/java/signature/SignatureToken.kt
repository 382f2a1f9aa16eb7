package signature

/** One token of a method or type signature, ordered by its text. */
interface SignatureToken {
    val text: String?
}
