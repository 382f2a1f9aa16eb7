package com.lanbedor.feature.payment.place

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.placeresult.PlaceSearchContent
import app.placeresult.PlaceSearchViewModel
import app.placeresult.handlePlaceResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlaceAutoCompleteActivity : ComponentActivity() {
    internal val viewModel: PlaceSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PlaceSearchContent(viewModel)
        }

        // Place results are handled only while the activity is at least started. Collection ends
        // with the lifecycle scope on destroy.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event -> handlePlaceResult(this, event) }
            .launchIn(lifecycleScope)
    }
}
