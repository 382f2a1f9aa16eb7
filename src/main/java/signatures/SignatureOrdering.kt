package signatures

import signature.SignatureToken

object SignatureOrdering {
    /** Orders two signature tokens by their text; null when either has none to compare. */
    @JvmStatic
    fun compare(first: SignatureToken, second: SignatureToken): Int? {
        val left = first.text ?: return null
        val right = second.text ?: return null
        return left.compareTo(right)
    }
}
