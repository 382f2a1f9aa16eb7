package com.valnoro.polabox.customization.export

/** What an article is exported for: a local draft keeps its photos by key, an upload sends their hashes. */
enum class ExportTarget {
    DRAFT,
    REMOTE,
}
