package app.api2

import app.ui.util2.BuilderScope

object SettingsInitializer : (BuilderScope) -> BuilderScope {
    override fun invoke(builder: BuilderScope): BuilderScope {
        // Mutates the given builder and returns that same instance, so calls can chain.
        builder.appendPathComponents("settings")
        return builder
    }
}
