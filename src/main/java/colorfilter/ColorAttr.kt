package colorfilter

/**
 * A colour filter as UiUtils.applyColorFilter applies it: a GPU lookup table ([lookupResId], a
 * drawable; negative when there is none) or else a 4x5 colour [matrix] (empty for no change).
 */
interface ColorAttr {
    val lookupResId: Int
    val matrix: FloatArray
}
