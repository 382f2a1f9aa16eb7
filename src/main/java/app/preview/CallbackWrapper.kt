/*
 * Wraps a lambda as a function whose result depends on caseIndex. Cases 3, 10, 11, 17 and 18 pass
 * the result through, and cases 8, 9 and 12 cast it to ViewModelStoreOwner. Cases 20 and 21 return
 * true, and the rest return Unit.
 */
package app.preview

import java.io.File
import okio.Path.Companion.toOkioPath

class CallbackWrapper(val caseIndex: Int, val block: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            3, 10, 11, 17, 18 -> block()

            8, 9, 12 -> block() as androidx.lifecycle.ViewModelStoreOwner

            20, 21 -> {
                block()
                true
            }

            22 -> {
                val file = block() as File
                // Case 22 throws IllegalStateException unless the file has the preferences_pb
                // extension, then returns its absolute okio Path.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile.toOkioPath()
            }

            else -> {
                block()
                Unit
            }
        }
    }
}
