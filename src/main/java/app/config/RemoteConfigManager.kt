package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's reads of Firebase Remote Config, by key. */
class RemoteConfigManager(private val remoteConfig: FirebaseRemoteConfig) {

    fun getRCLong(key: String): Long = remoteConfig.getLong(key)

    companion object {
        val instance: RemoteConfigManager by lazy { RemoteConfigManager(FirebaseRemoteConfig.getInstance()) }
    }
}
