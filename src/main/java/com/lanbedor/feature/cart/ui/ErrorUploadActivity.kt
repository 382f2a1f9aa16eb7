package com.lanbedor.feature.cart.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.cart.ui.ErrorUploadContent
import app.cart.ui.ErrorUploadLambda
import com.lanbedor.feature.cart.model.UploadErrorInfo
import java.util.Collections
import lifecycle.ComposeHelpers
import lifecycle.RetryErrorScreen
import lifecycle.JsonUtils
import app.photos.ui.PhotoUploadUi
import app.resources8.StringResources

class ErrorUploadActivity : ComponentActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without an "article" extra the activity stays open with no content.
        val articleJson = intent.getStringExtra("article") ?: return
        // A null parse result also leaves the content unset.
        val errorUploadInfo = JsonUtils.fromJson(UploadErrorInfo::class.java, articleJson) as UploadErrorInfo?
        errorUploadInfo?.let {
            setContent {
                ErrorUploadContent(it, this@ErrorUploadActivity, 1).invoke(currentComposer, 0)
            }
        }
    }

    @Composable
    fun showRetryableError(
        info: UploadErrorInfo,
    ) {
        // Each distinct error code with how often it occurs, joined: [E1, E2, E1] gives "E1(2), E2(1)".
        val description = info.errorCodeList.distinct()
            .joinToString(", ") { code -> code + "(" + Collections.frequency(info.errorCodeList, code) + ")" }
        // Only a count of exactly 1 gets the singular text. A count of 0 or of 3 gets the plural,
        // with the count passed as text.
        val title =
            if (info.errorCount == 1)
                getString(StringResources.upload_failed_to_upload_photo)
            else
                getString(StringResources.upload_failed_to_upload_photos, info.errorCount.toString())

        ComposeHelpers.RetryErrorScreen(
            title = title,
            description = description,
            retryUpload = ErrorUploadLambda(info, this),
            closeActivity = ::finish,
        )
    }

    @Composable
    fun showFatalError(
        info: UploadErrorInfo,
    ) {
        val title =
            if (info.errorCount == 1)
                getString(StringResources.upload_fatal_error_title)
            else
                getString(StringResources.upload_fatal_error_title_plural, info.errorCount)

        // The fatal screen lists the failed media and their codes, and gives a retry that closes
        // through finish.
        PhotoUploadUi.FailedPhotosScreen(
            title = title,
            mediaList = info.errorMedias,
            errorCodeList = info.errorCodeList,
            retryUpload = ErrorUploadLambda(this, info),
            closeActivity = ::finish,
        )
    }
}
