/*
 * Appends the "settings" path segment to the builder it is given and returns that same builder.
 */
package app.api2

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object SettingsInitializer : (URLBuilder) -> URLBuilder {
    override fun invoke(builder: URLBuilder): URLBuilder {
        builder.appendPathSegments("settings")
        return builder
    }
}
