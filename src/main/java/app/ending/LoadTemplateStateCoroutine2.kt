/*
 * Fetches the template through the view model and wraps it, together with the application, in a
 * GoogleAuthApi.
 */
package app.ending

import android.app.Application

class LoadTemplateStateCoroutine2(private val application: Application, private val viewModel: MainKustomViewModel) {
    suspend fun run(): GoogleAuthApi {
        val template = this.viewModel.fetchTemplate()
        return GoogleAuthApi(this.application, template)
    }
}
