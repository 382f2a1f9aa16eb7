/*
 * Lists open-source licenses read from the bundled licenses.csv asset. The activity observes the
 * LicenseViewModel's licenses LiveData: it shows the loader while loading and submits the list to
 * the LicensesView adapter on success. The loader is hidden on both success and failure. The read
 * is launched in the view model's scope only after the observer is attached.
 */
package com.valnoro.polabox.licenses

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import appbar.ToolbarHelpers.setupActivityToolbar
import app.licenses.LicenseViewModel
import app.licenses.readLicenses
import com.valnoro.polabox.R
import kotlinx.coroutines.launch

class LicensesActivity : AppCompatActivity() {

  private lateinit var viewModel: LicenseViewModel

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.licenses_activity)

    val view = findViewById<LicensesView>(R.id.licenses_view)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val loader = findViewById<ProgressBar>(R.id.loader)

    // Adapter changes don't alter the RecyclerView's own size, so it can skip a full relayout on
    // updates.
    view.setHasFixedSize(true)

    setupActivityToolbar(this, toolbar)

    // ViewModelProvider returns the same view model instance across configuration changes of this
    // activity.
    viewModel = ViewModelProvider(this)[LicenseViewModel::class.java]

    viewModel.licenses.observe(this) {
      when (it.status) {
        LicenseViewModel.LicensesState.Status.LOADING -> loader.visibility = View.VISIBLE
        LicenseViewModel.LicensesState.Status.SUCCESS -> {
          view.licensesAdapter.submitList(it.licenses)
          loader.visibility = View.GONE
        }

        // On failure only the loader is hidden, and the list keeps whatever it already showed.
        LicenseViewModel.LicensesState.Status.FAILED  -> loader.visibility = View.GONE
      }
    }

    // The asset stream is opened here on the main thread and handed to readLicenses inside the
    // coroutine.
    val licensesFile = assets.open("licenses.csv")
    viewModel.viewModelScope.launch {
      viewModel.readLicenses(licensesFile)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }
}
