/*
 * Sealed base for date definitions on content, extended by the day and month definitions.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
sealed class ContentDateDefinition
