package textbuffer

/**
 * Characters in [buffer] (a CharArray of [capacity] slots) with an unused gap
 * [gapStart, gapEnd) where the next edit goes; [app.io.ScratchBuffer.replaceRange] moves and fills it.
 * [kind] is the variant the caller creates (the gap-buffer edit uses 2).
 */
class GapBuffer(val kind: Int) {
    var capacity: Int = 0
    var buffer: Any? = null
    var gapStart: Int = 0
    var gapEnd: Int = 0

    /** Free slots between the text before the gap and the text after it. */
    fun gapLength(): Int = gapEnd - gapStart
}
