package com.lanbedor.feature.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.photos.ui.PhotoUploadUi
import app.resources8.StringResources

/**
 * Photos that can never be uploaded: [title], each failed media of [mediaList] with its code of
 * [errorCodeList] (same order), a button that gives the article up ([retryUpload]) and a close
 * button.
 */
@Composable
fun PhotoUploadUi.FailedPhotosScreen(
    title: String,
    mediaList: List<String>,
    errorCodeList: List<String>,
    retryUpload: () -> Unit,
    closeActivity: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        IconButton(onClick = closeActivity) { Icon(Icons.Filled.Close, stringResource(StringResources.back)) }
        Text(title, style = MaterialTheme.typography.h6)
        Text(stringResource(StringResources.upload_fatal_error_description))
        LazyColumn(Modifier.weight(1f)) {
            itemsIndexed(mediaList) { index, media ->
                val code = errorCodeList.getOrNull(index)
                Text(if (code != null) "$media ($code)" else media, color = MaterialTheme.colors.error)
            }
        }
        Button(onClick = retryUpload, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(StringResources.upload_fatal_error_replace))
        }
    }
}
