/*
 * Derives a FormatVersion from either content or a template revision. Each reads its own field
 * (definitionVersion or version), checks it against null, converts it with toInt and maps the
 * number through importFormatVersion.
 */
package com.lanbedor.shared.custo

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import messages.LazyMessages
import validation.requireNotNullOrThrow

fun ApiKustomContent.getVersion(): FormatVersion {
    val definitionVersion = definition.definitionVersion
    requireNotNullOrThrow(LazyMessages.missingVersion, definitionVersion)
    return definitionVersion.toInt().let(::importFormatVersion)
}


/**
 * Accepts only 10 through 13. For example, 9 or 14 raises IllegalArgumentException, so a new
 * version needs both a FormatVersion constant and a branch here.
 */
private fun importFormatVersion(backendValue: Int): FormatVersion {
    return when(backendValue) {
        10 -> FormatVersion.V10
        11 -> FormatVersion.V11
        12 -> FormatVersion.V12
        13 -> FormatVersion.V13
        else -> throw IllegalArgumentException("Unknown version $backendValue")
    }
}

fun ApiKustomTemplatesRevision.getVersion(): FormatVersion {
    val version = definition.version
    requireNotNullOrThrow(LazyMessages.missingVersion, version)
    return version.toInt().let(::importFormatVersion)
}
