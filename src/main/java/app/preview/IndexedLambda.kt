/*
 * Zero-argument lambda whose invoke runs one of six computations chosen by branch. Each case reads
 * source under its own cast and uses index as a count, position or modulus. The String constructor
 * fixes branch 3 to build an HTTP error message.
 */
package app.preview

import app.model.ContentHolder
import app.samples.SampleTexts
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class IndexedLambda : Lambda<Any?>, Function0<Any?> {
    private val branch: Int
    private val source: Any?
    private val index: Int

    constructor(flags: Int, branch: Int, source: Any?) : super(0) {
        this.branch = branch
        this.source = source
        this.index = flags
    }

    constructor(index: Int, message: String) : super(0) {
        branch = 3
        this.index = index
        this.source = message
    }

    override fun invoke(): Any? {
        when (this.branch) {
            0 -> {
                val list = this.source as List<*>
                // Lists shorter than two return their size: size 1 gives 1, while size 5 with
                // index 3 gives 3.
                return if (list.size < 2) list.size else this.index
            }
            1 -> {
                val index = this.index
                (this.source as Function1<Int, Unit>).invoke(index)
                return Unit
            }
            2 -> return ((this.source as ContentHolder).content as N0.u_2).g(this.index)
            3 -> return "Could not read `serializedError` from `errorBody`. [HTTP ${this.index}] " +
                    (this.source as String)

            // Post-increments the shared counter so repeated calls cycle through the texts:
            // element 7 with index 3 picks text 1 and leaves 8. Index must be non-zero.
            4 -> return SampleTexts.texts.get((this.source as Ref.IntRef).element++ % this.index)
            else -> {
                val item = (this.source as zh.c_2).U().get(this.index)
                return item as zh.I_2
            }
        }
    }
}
