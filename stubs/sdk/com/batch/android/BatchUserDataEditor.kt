// Stand-in for the Batch SDK's user data editor (see Batch.kt): changes are kept until save().
package com.batch.android

import android.util.Log

class BatchUserDataEditor {
    private var identifier: String? = null
    private val attributes = LinkedHashMap<String, Any?>()

    fun setIdentifier(identifier: String?): BatchUserDataEditor = apply { this.identifier = identifier }

    fun setAttribute(key: String, value: Boolean): BatchUserDataEditor = apply { attributes[key] = value }

    fun save() {
        Log.d(Batch.TAG, "user $identifier $attributes")
    }
}
