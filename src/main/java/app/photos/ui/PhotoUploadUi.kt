package app.photos.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources
import coil.compose.AsyncImage
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout

object PhotoUploadUi {
    /** The most photos one of [layouts] can hold: the capacity of a page that may change layout. */
    fun maxEmptyPhotoSlots(layouts: List<ContentLayout>): Int =
        layouts.maxOfOrNull { it.editablePhotoSlots.size } ?: 0

    /** The photos that could not be uploaded, each beside its error code, with retry and close. */
    @Composable
    fun FailedPhotosScreen(
        title: String,
        mediaList: List<String>,
        errorCodeList: List<String>,
        retryUpload: () -> Unit,
        closeActivity: () -> Unit,
    ) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            IconButton(onClick = closeActivity) { Icon(Icons.Filled.Close, stringResource(StringResources.back)) }
            Text(title, style = MaterialTheme.typography.h6)
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(mediaList) { index, media ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        AsyncImage(model = media, contentDescription = null, modifier = Modifier.size(56.dp))
                        Text(errorCodeList.getOrNull(index).orEmpty(), color = MaterialTheme.colors.error)
                    }
                }
            }
            Button(onClick = retryUpload, modifier = Modifier.fillMaxWidth()) { Text(stringResource(StringResources.cta_retry)) }
        }
    }
}
