package com.lanbedor.kustom.ui.video

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanbedor.kustom.R

/** The video funnel's screen: pick a video from the device or record one; back leaves the funnel. */
@Composable
fun VideoFunnelContent(onBack: () -> Unit, onRequestMediaPermissions: () -> Unit, onTakeVideoClick: () -> Unit) {
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.video_funnel_title), style = MaterialTheme.typography.h6)
        Button(onClick = onRequestMediaPermissions, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.video_funnel_pick))
        }
        OutlinedButton(onClick = onTakeVideoClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.video_funnel_record))
        }
    }
}
