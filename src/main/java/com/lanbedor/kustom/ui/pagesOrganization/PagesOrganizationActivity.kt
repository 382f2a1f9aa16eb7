/*
 * Shows a grid of pages to organize, rebuilt from each view-model state while the activity is
 * started, and routes both the system back button and the toolbar's navigation icon to finishing
 * with a result. The view model is built from the launch extras, which must be present. Validation
 * is delegated to a click listener given this activity and 0, and a draft is saved in the view
 * model's background scope whenever instance state is saved.
 */
package com.lanbedor.kustom.ui.pagesOrganization

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.databinding.ActivityPagesOrganizationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.custo.OrganizeClickListener
import app.custo.PagesOrganizationViewModel
import app.custo.ViewModelFactory
import app.custo.finishWithResult
import app.custo.saveDraft
import app.custo.setupPagesGrid

class PagesOrganizationActivity : AppCompatActivity() {

    lateinit var binding: ActivityPagesOrganizationBinding

    val viewModel: PagesOrganizationViewModel by viewModels {
        // requireNotNull throws IllegalArgumentException if the activity was started without
        // extras.
        ViewModelFactory(this, requireNotNull(intent.extras))
    }

    /**
     * Replaces the default back handling without calling super, so the activity closes only
     * through finishWithResult, launched here with true.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            finishWithResult(this@PagesOrganizationActivity, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagesOrganizationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnValidate.setOnClickListener(OrganizeClickListener(this, 0))

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel.stateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                setupPagesGrid(it)
            }.launchIn(lifecycleScope)
    }

    /**
     * The draft save is launched after super and not awaited, running in the view model's scope
     * instead of the activity's.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.backgroundScope.launch {
            viewModel.saveDraft()
        }
    }
}
