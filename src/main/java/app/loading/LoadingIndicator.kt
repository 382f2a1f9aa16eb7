package app.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A progress indicator centred in [modifier]'s space while [isLoading]; nothing otherwise. */
@Composable
fun LoadingIndicator(isLoading: Boolean, modifier: Modifier) {
    if (isLoading) {
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
