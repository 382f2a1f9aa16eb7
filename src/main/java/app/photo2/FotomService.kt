/*
 * Declares the photo service endpoints that Retrofit implements in FotomApi.createService. Each
 * path is relative to the api/v2 base. Bodies are parsed by Gson into the v2 Response wrapper.
 * Because that wrapper is not retrofit2.Response, these suspend calls throw on a non-2xx status
 * instead of returning a value. Photos are added either by multipart upload or by a remote-upload
 * request. Galleries are read with a gallery token, and videos are created and then fetched by id.
 */
package app.photo2

import com.lanbedor.api.fotom.model.ApiPhoto
import com.lanbedor.api.fotom.model.ApiVideo
import com.lanbedor.api.fotom.model.CreateVideoRequest
import com.lanbedor.api.fotom.model.RemoteGallery
import com.lanbedor.api.fotom.model.RemoteGalleryPhotos
import com.lanbedor.api.fotom.model.RemoteUploadRequest
import com.lanbedor.api.v2.model.Response
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FotomService {
    /**
     * The multipart request carries the file part plus a plain "provider_tag" text part.
     */
    @Multipart
    @POST("uploads")
    suspend fun uploadPhoto(
        @Part file: MultipartBody.Part,
        @Part(value = "provider_tag") provider: RequestBody,
    ): Response<ApiPhoto>

    /**
     * Sends a JSON body instead of file bytes and returns the same ApiPhoto model as a direct
     * upload.
     */
    @POST("remote_uploads")
    suspend fun createRemoteUpload(
        @Body request: RemoteUploadRequest,
    ): Response<ApiPhoto>

    @GET("user_galleries")
    suspend fun getUserGalleries(
        @Query("fotom_gallery_token") galleryToken: String,
    ): Response<List<RemoteGallery>>

    /**
     * The id goes into the path. The token, page and limit become query parameters, so callers
     * page through a gallery by raising page at a fixed limit.
     */
    @GET("user_galleries/{id}")
    suspend fun getGalleryPhotos(
        @Path("id") id: String,
        @Query("fotom_gallery_token") galleryToken: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<RemoteGalleryPhotos>

    @POST("videos")
    suspend fun createVideo(
        @Body request: CreateVideoRequest,
    ): Response<ApiVideo>

    @GET("videos/{id}")
    suspend fun getVideo(
        @Path("id") id: String,
    ): Response<ApiVideo>
}
