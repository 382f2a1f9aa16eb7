/*
 * Wraps any cause under a fixed message, and @Keep stops shrinkers from removing the class.
 */
package com.lanbedor.kustom.ui.main

import androidx.annotation.Keep

@Keep
internal class SavingContentException(cause: Throwable) : java.lang.Exception("Unable to save content", cause)
