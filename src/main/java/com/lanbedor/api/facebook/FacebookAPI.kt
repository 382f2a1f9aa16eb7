/*
 * Wraps the Facebook SDK login and the Graph API reads of a user's photos and albums. Login
 * methods register a callback on the shared LoginManager and then start a login asking for the
 * profile, photo and email permissions from Permission. Load methods build GET GraphRequests with
 * an optional paging cursor ("after") and a field list, run them asynchronously and pass results
 * to caller-supplied callbacks. Album loads run as a batch: an albums request named "get-album", a
 * request for those albums' cover photos that refers to its result, and sometimes a one-photo
 * request on /me/photos.
 */
package com.lanbedor.api.facebook

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.annotation.Keep
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import logging.Logger

object FacebookAPI {

    /**
     * Public
     */

    fun loginWithListener(activity: Activity, callbackManager: CallbackManager, callBack: FacebookCallback<LoginResult>) {
        // The callback has to be registered before the login starts so that the login result has a
        // callback to reach.
        LoginManager.getInstance().registerCallback(callbackManager, callBack)
        loginWithReadPermissions(activity)
    }

    fun loginWithSuccessCallback(activity: ActivityResultRegistryOwner, callbackManager: CallbackManager, onLoggedIn: () -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, LoginCallback(onLoggedIn))
        // This overload takes the ActivityResultRegistryOwner and the CallbackManager, so the
        // result arrives through the activity result API.
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            callbackManager,
            Permission.getDefaultPermissions()
        )
    }

    fun logOut() {
        LoginManager.getInstance().logOut()
    }

    /**
     * A null token and an expired token both give false.
     */
    fun isTokenValid(accessToken: AccessToken?): Boolean = if (accessToken == null) {
        false
    } else {
        !accessToken.isExpired
    }

    fun loadMePhotos(token: AccessToken?, after: String?, callback: GraphRequest.Callback, limit: Int) {
        // A limit of zero or less falls back to 75 inside buildMePhotosRequest.
        buildMePhotosRequest(token, after, callback, limit).executeAsync()
    }

    fun loadAlbumPhotos(token: AccessToken?, albumId: String?, callback: GraphRequest.Callback?, after: String?) {
        val parameters = Bundle()
        // The page size is fixed at 75 here, unlike the caller-chosen limit of loadMePhotos.
        parameters.putInt("limit", 75)
        if (after != null) {
            parameters.putString("after", after)
        }
        parameters.putString("fields", "images,link,source,picture,width,height,created_time,id")
        val path = String.format("/%s/photos", albumId)
        GraphRequest(token, path, parameters, HttpMethod.GET, callback).executeAsync()
    }

    fun currentAccessToken(): AccessToken? {
        return AccessToken.getCurrentAccessToken()
    }

    fun loadUserAlbums(
        token: AccessToken?,
        userId: String?,
        after: String?,
        albumsCallback: GraphRequest.Callback,
        photoCallback: GraphRequest.Callback,
        callBack: GraphRequestBatch.Callback
    ) {
        val albumsBatch = buildAlbumsBatch(token, albumsCallback, photoCallback, after, userId)
        // The batch callback runs once the whole batch finishes, in addition to each request's own
        // callback.
        albumsBatch.addCallback(callBack)
        albumsBatch.executeAsync()
    }

    fun loadAlbumsAndPhotos(
        token: AccessToken?,
        albumsCallback: GraphRequest.Callback,
        tagPhotosCallBack: GraphRequest.Callback,
        photoCallback: GraphRequest.Callback,
        batchCallback: GraphRequestBatch.Callback
    ) {
        val albumsReq = buildAlbumsBatch(token, albumsCallback, photoCallback, null, "me")
        // A limit of 1 fetches at most one photo from /me/photos.
        val albumRequest = buildMePhotosRequest(token, null, tagPhotosCallBack, 1)
        // The batch is indexed to take its two requests in order, albums and then covers, and
        // these are rebuilt into one batch with the photo request, so all three go out in a single
        // call.
        val batch = GraphRequestBatch(albumsReq[0], albumsReq[1], albumRequest)
        batch.addCallback(batchCallback)
        batch.executeAsync()
    }

    /**
     * Internal
     */

    private fun buildMePhotosRequest(
        accessToken: AccessToken?,
        after: String?,
        callback: GraphRequest.Callback?,
        defaultLimit: Int
    ): GraphRequest {
        val parameters = Bundle()
        // For example, a limit of 20 is sent as 20, while 0 or -5 becomes 75.
        parameters.putInt("limit", if (defaultLimit > 0) defaultLimit else 75)
        if (after != null) {
            parameters.putString("after", after)
        }
        parameters.putString("fields", "images,link,source,picture,width,height,created_time,id")

        return GraphRequest(accessToken, "/me/photos", parameters, HttpMethod.GET, callback)
    }

    /**
     * The only call, in buildAlbumsBatch, passes -1, so the shown code always takes the
     * cover-photo branch.
     */
    private fun buildPhotoRequest(accessToken: AccessToken?, photoId: Long, callback: GraphRequest.Callback?): GraphRequest {
        val parameters = Bundle()
        val urlString: String
        if (photoId > 0) {
            urlString = String.format("/%d", photoId)
        } else {
            // Requests the cover photos of the albums returned by the "get-album" batch entry
            parameters.putBoolean("include_headers", false)
            parameters.putString("ids", "{result=get-album:$.data.*.cover_photo.id}")
            // The path is empty because the ids parameter selects the objects to read.
            urlString = ""
        }
        parameters.putString("fields", "images,link,source,picture,width,height,created_time,id")
        return GraphRequest(accessToken, urlString, parameters, HttpMethod.GET, callback)
    }

    private fun loginWithReadPermissions(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Permission.getDefaultPermissions())
    }

    private fun buildAlbumsBatch(
        accessToken: AccessToken?,
        albumsCallback: GraphRequest.Callback?,
        photoCallback: GraphRequest.Callback?,
        after: String?,
        userId: String?
    ): GraphRequestBatch {
        val albumsReq = buildAlbumsRequest(accessToken, after, albumsCallback, userId)
        albumsReq.batchEntryName = "get-album"
        // This keeps the albums result in the batch response, because Graph API batches leave out
        // the result of a request that others depend on unless told otherwise.
        albumsReq.batchEntryOmitResultOnSuccess = false

        val getFirstAlbumPhotosReq = buildPhotoRequest(accessToken, -1, photoCallback)
        // Because of this dependency, the server runs the cover request after "get-album" and
        // fills its ids from that result.
        getFirstAlbumPhotosReq.batchEntryDependsOn = "get-album"
        return GraphRequestBatch(albumsReq, getFirstAlbumPhotosReq)
    }

    private fun buildAlbumsRequest(
        accessToken: AccessToken?,
        after: String?,
        wrapperCallback: GraphRequest.Callback?,
        userId: String?
    ): GraphRequest {
        val parameters = Bundle()
        // Album pages hold 10 albums, so one cover request resolves at most 10 cover ids.
        parameters.putInt("limit", 10)
        if (after != null) {
            parameters.putString("after", after)
        }
        parameters.putString("fields", "name,id,count,cover_photo,updated_time")
        // The path has no leading slash, so a userId of "me" gives "me/albums".
        return GraphRequest(accessToken, "$userId/albums", parameters, HttpMethod.GET, wrapperCallback)
    }

    /**
     * Sub-classes
     */

    class LoginCallback(private val onLoggedIn: () -> Unit) : FacebookCallback<LoginResult> {
        /**
         * Only a successful login calls onLoggedIn; a cancel or an error is just logged.
         */
        override fun onSuccess(result: LoginResult) {
            onLoggedIn()
        }

        override fun onCancel() {
            Logger.log("FacebookAPI", "facebook login canceled")
        }

        override fun onError(error: FacebookException) {
            Logger.error("FacebookAPI", "facebook login error", error)
        }
    }

    @Keep
    enum class Permission(val permission: String) {
        PHOTO("user_photos"),
        EMAIL("email"),
        PROFILE("public_profile");

        companion object {
            fun getDefaultPermissions(): List<String> {
                // Permissions are requested in the order profile, photos, email.
                return listOf(PROFILE.permission, PHOTO.permission, EMAIL.permission)
            }
        }
    }
}
