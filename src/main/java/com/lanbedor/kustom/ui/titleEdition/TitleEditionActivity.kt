package com.lanbedor.kustom.ui.titleEdition

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import compose.MutableStateHolder
import editor.state.TemplateViewModel
import views.onFirstLayout

class TitleEditionActivity : ComponentActivity() {

    /**
     * A missing ARG_TITLE extra becomes an empty string before it reaches the factory.
     */
    private val title: String by lazy { intent.getStringExtra(ARG_TITLE).orEmpty() }

    val viewModel: TemplateViewModel by viewModels {
        TemplateViewModel.Factory(title)
    }

    var imageHandler: MutableStateHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            imageHandler = TitleEditionScreenContent()
        }
    }

    override fun onResume() {
        super.onResume()

        // imageHandler is set only once setContent composes. Deferring to the first layout lets it
        // receive the current image, and ?. skips the call if it is still null.
        window.decorView.findViewById<View>(
            android.R.id.content
        ).onFirstLayout {
            imageHandler?.invoke(viewModel.getCurrentImage().value)
        }
    }
}
