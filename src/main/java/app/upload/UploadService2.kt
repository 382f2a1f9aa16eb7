/*
 * A Retrofit interface that sends a raw request body with PUT to a full URL given on each call.
 */
package app.upload

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadService2 {
    @PUT
    suspend fun uploadFile(@Url url: String, @Body file: RequestBody)
}
