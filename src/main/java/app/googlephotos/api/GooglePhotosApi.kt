/*
 * Retrofit interface for the Photos Library endpoints, each a suspend call. The paths start with a
 * slash, so they resolve from the host of the client's base URL.
 */
package app.googlephotos.api

import com.lanbedor.api.googlephoto.model.AlbumPhotosRequest
import com.lanbedor.api.googlephoto.model.AlbumPhotosResponse
import com.lanbedor.api.googlephoto.model.AlbumsResponse
import com.lanbedor.api.googlephoto.model.MediaItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GooglePhotosApi {

    @GET("/v1/albums")
    suspend fun listAlbums(
        @Query("pageSize") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("key") apiKey: String?
    ): AlbumsResponse

    /**
     * Search is a POST with its filters in a JSON body, unlike the other calls, which use query or
     * path parameters.
     */
    @POST("/v1/mediaItems:search")
    suspend fun searchMediaItems(
        @Body data: AlbumPhotosRequest
    ): AlbumPhotosResponse

    @GET("/v1/mediaItems")
    suspend fun listMediaItems(
        @Query("pageToken") pageToken: String?
    ): AlbumPhotosResponse

    @GET("/v1/mediaItems/{mediaItemId}")
    suspend fun getMediaItem(
        @Path("mediaItemId") id: String
    ): MediaItem

}
