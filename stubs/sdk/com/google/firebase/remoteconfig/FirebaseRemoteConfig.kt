/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). No
 * configuration is fetched: values are the in-app defaults below, kept as strings the way the SDK
 * keeps them, and a key with no value reads as the SDK's static default ("", 0, false).
 */
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor(private val values: Map<String, String>) {

    fun getString(key: String): String = values[key] ?: ""

    fun getLong(key: String): Long {
        val value = values[key] ?: return 0L
        return value.toLongOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
    }

    fun getBoolean(key: String): Boolean {
        val value = values[key] ?: return false
        return when (value.lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
        }
    }

    companion object {
        // The app's in-code defaults for the keys it reads (timeouts in seconds, video limits in
        // seconds and megabytes).
        private val instance = FirebaseRemoteConfig(
            mapOf(
                "homeUrl" to "home",
                "homeAndCatalogVersion" to "default",
                "useUploadStatePersistence" to "true",
                "apiTimeout" to "60",
                "fotomUploadTimeout" to "120",
                "videoMinLength" to "5",
                "videoMaxLength" to "30",
                "videoMaxSize" to "50",
            ),
        )

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
