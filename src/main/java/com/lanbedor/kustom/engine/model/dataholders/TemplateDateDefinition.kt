/*
 * Sealed root of date definition variants; @Keep stops code shrinking from removing it.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
sealed class TemplateDateDefinition
