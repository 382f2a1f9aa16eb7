/*
 * Holds the identity settings: instance name, API key, storage provider, an optional storage
 * directory and an optional logger. It is a regular class, so equality, hashing and the string
 * form are written out by hand and cover every field.
 */
package identity

import app.callbacks.ReportCallbacks
import emoji.Brush
import java.io.File

/**
 * Configuration for identity handling.
 */
class IdentityConfiguration(
    /**
     * Instance for identity
     */
    val instanceName: String,

    /**
     * Api key
     */
    val apiKey: String?,

    /**
     * Provider for the identity storage
     */
    val identityStorageProvider: Brush,

    /**
     * Storage directory
     */
    val storageDirectory: File? = null,

    /**
     * Logger
     */
    val logger: ReportCallbacks? = null
) {
    /**
     * Fixed at null for every instance, so it never makes two configurations differ in equals or
     * hashCode.
     */
    val experimentApiKey: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityConfiguration) return false

        if (instanceName != other.instanceName) return false
        if (apiKey != other.apiKey) return false
        if (experimentApiKey != other.experimentApiKey) return false
        if (identityStorageProvider != other.identityStorageProvider) return false
        if (storageDirectory != other.storageDirectory) return false
        if (logger != other.logger) return false

        return true
    }

    /**
     * Combines the fields in the same order that equals checks them, with factor 31 and 0 for each
     * null, so equal configurations hash equally.
     */
    override fun hashCode(): Int {
        var result = instanceName.hashCode()
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (experimentApiKey?.hashCode() ?: 0)
        result = 31 * result + identityStorageProvider.hashCode()
        result = 31 * result + (storageDirectory?.hashCode() ?: 0)
        result = 31 * result + (logger?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including the always-null experimentApiKey, in declaration order.
     */
    override fun toString(): String {
        return "IdentityConfiguration(instanceName=$instanceName, " +
            "apiKey=$apiKey, " +
            "experimentApiKey=$experimentApiKey, " +
            "identityStorageProvider=$identityStorageProvider, " +
            "storageDirectory=$storageDirectory, " +
            "logger=$logger" +
            ")"
    }
}
