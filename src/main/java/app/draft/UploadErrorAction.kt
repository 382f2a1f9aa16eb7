package app.draft

import com.lanbedor.feature.cart.model.UploadErrorInfo

/** "Fix it" was chosen on a draft whose upload failed: the upload error screen opens. */
data class UploadErrorAction(val article: UploadErrorInfo) : DraftUiEvent
