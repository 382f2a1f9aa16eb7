/*
 * Sealed base for template date definitions, extended by the day and month definitions.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
sealed class TemplateDateDefinition
