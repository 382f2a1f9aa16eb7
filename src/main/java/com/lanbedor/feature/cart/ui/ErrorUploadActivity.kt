package com.lanbedor.feature.cart.ui

import android.content.Intent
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
import app.lanbedor.upload.FatalErrorSheet
import com.lanbedor.feature.cart.model.UiArticle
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
        // The first commit's fatal error sheet: the article's design is fixed in its editor or moved to the
        // drafts (answered to the caller), or the article is deleted (the fatal error's own answer).
        FatalErrorSheet(
            article = UiArticle.FatalError(info.id, intent.getStringExtra("title").orEmpty(), info.errorCount, info.errorMedias, info.errorCodeList),
            onEditClicked = { finishWith(info, "fix_design") },
            onMoveToDraftClicked = { finishWith(info, "move_to_drafts") },
            onDeleteClicked = ErrorUploadLambda(this, info),
        )
    }

    /** Answers the caller with the article and the sheet's [choice] (fix_design, move_to_drafts), then closes. */
    private fun finishWith(info: UploadErrorInfo, choice: String) {
        setResult(RESULT_OK, Intent().putExtra("article_id", info.id).putExtra(choice, true))
        finish()
    }
}
