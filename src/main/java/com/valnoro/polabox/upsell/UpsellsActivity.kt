/*
 * Lists upsell options for a product and returns the user's choice as an activity result. It is
 * started either with a product tag, in which case the view model builds the upsells from the
 * models, or with a ready list of options. If the options extra is missing or empty, the screen
 * closes at once with RESULT_OK. The top-bar action returns the adapter's selected ids under
 * RESULT_UPSELL_IDS, and continuing without an option returns RESULT_OK with no data. Back and
 * Home return RESULT_CANCELED, and each title update also sends an upsell_added tracking event.
 */
package com.valnoro.polabox.upsell

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanbedor.tracker.Tracker
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.ActivityUpsellsBinding
import com.valnoro.polabox.tracking.ProductCartHelper
import com.valnoro.polabox.tracking.ScreenNameProvider
import com.valnoro.polabox.shared.ModelProvider
import com.valnoro.polabox.shared.setupToolbar
import com.valnoro.polabox.upsell.model.UiUpsell

class UpsellsActivity : AppCompatActivity() {
	private val viewModel: UpsellsViewModel by viewModels()

	private lateinit var binding: ActivityUpsellsBinding

	private lateinit var upsellsAdapter: UpsellsAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityUpsellsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.topBar.run {
			setupToolbar(this@UpsellsActivity, this, R.string.option_tab_name, true)
			val title = getString(R.string.add_to_cart)
			// The top-bar action ends the screen and returns the selected ids.
			setRightAction(title, ::onTopBarActionClicked)
		}

		binding.list.run {
			val spacing = resources.getDimensionPixelSize(R.dimen.upsells_list_item_margin)
			addItemDecoration(UpsellsItemDecoration(spacing))
			(itemAnimator as? SimpleItemAnimator)?.run {
				// Change animations are turned off, so rows that change are redrawn in place
				// without animating.
				setSupportsChangeAnimations(false)
			}

			upsellsAdapter = UpsellsAdapter(
				::onContinueWithoutOption,
				viewModel::onUpsellSelected
			)
			adapter = upsellsAdapter
		}

		viewModel.title().observe(this) { title: String? ->
			binding.topBar.run {
				setTitle(title)
				onTitleUpdated()
			}
		}
	}

	override fun onBackPressed() {
		// Back does not call super; it always ends with RESULT_CANCELED and no data.
		finishWithResult(RESULT_CANCELED)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Home in the toolbar follows the same cancel path as Back.
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onResume() {
		super.onResume()
		trackPageView()
		trackScreen()
	}

	override fun onStart() {
		super.onStart()

		intent?.run {
			// This runs on every onStart, so the list is submitted again each time the screen
			// comes back. A product tag takes priority, and the parcelled options are read only
			// when no tag is present.
			getStringExtra(ARG_PRODUCT_TAG)?.also {
				loadUpsellsForProduct(it)
			} ?: showAvailableOptions(
				getParcelableArrayListExtra(ARG_AVAILABLE_OPTIONS)
			)
		}
	}

	/*
	 * Private
	 */

	private fun loadUpsellsForProduct(productTag: String) {
		// The upsells come from the view model, built from the given tag and the models that
		// ModelProvider returns for this activity.
		val upsells = viewModel.upsellsFor(models = ModelProvider.modelsFor(this), productTag)
		if (upsells.isEmpty()) {
			finishWithSuccess()
		}
		upsellsAdapter.submitList(upsells)
	}

	private fun showAvailableOptions(optionArray: ArrayList<UiUpsell>?) {
		// A null or empty options list leaves nothing to choose, so the screen closes with
		// RESULT_OK without submitting anything.
		if (optionArray == null || optionArray.isEmpty()) {
			finishWithSuccess()
			return
		}

		upsellsAdapter.submitList(optionArray)
	}

	private fun onContinueWithoutOption() {
		finishWithSuccess()
	}

	private fun onTopBarActionClicked() {
		finishWithUpsellIds()
	}

	private fun finishWithSuccess() {
		finishWithResult(RESULT_OK)
	}

	private fun finishWithUpsellIds() {
		val result = Intent().apply {
			putExtras(
				bundleOf(RESULT_UPSELL_IDS to upsellsAdapter.selectedIds())
			)
		}
		finishWithResult(RESULT_OK, result)
	}

	/**
	 * Every exit path in this class ends here: it sets the result code and optional data, then
	 * finishes.
	 */
	private fun finishWithResult(resultCode: Int, intent: Intent? = null) {
		setResult(resultCode, intent)
		finish()
	}

	private fun onTitleUpdated() {
		trackUpsellAdded()
	}

	/**
	 * This is called from the title observer, so an upsell_added event is sent for each title
	 * update that reaches the observer.
	 */
	private fun trackUpsellAdded() {
		Tracker.track {
			page("customization")
			action("upsell_added")
			this
		}
	}

	private fun trackScreen() {
		ScreenNameProvider(this).getScreenName().let {
			ProductCartHelper.sendScreenName(this, it)
		}
	}

	private fun trackPageView() {
		Tracker.trackPage("upsell_list")
	}

	companion object {
		private const val ARG_PRODUCT_TAG = "com.valnoro.polabox.upsell.ARG_PRODUCT_TAG"
		private const val ARG_AVAILABLE_OPTIONS = "com.valnoro.polabox.upsell.ARG_AVAILABLE_OPTIONS"

		/**
		 * Both launchers use this request code, so the caller can match the result in
		 * onActivityResult.
		 */
		private const val REQUEST_CODE = 777

		const val RESULT_UPSELL_IDS = "com.valnoro.polabox.upsell.RESULT_UPSELL_IDS"

		/**
		 * With a product tag, the screen builds its own upsells in onStart.
		 */
		fun <T> launchFromActivity(activity: T, productTag: String)
				where T : ComponentActivity {
			with(Intent(activity, UpsellsActivity::class.java)) {
				putExtra(ARG_PRODUCT_TAG, productTag)
				activity.startActivityForResult(this, REQUEST_CODE)
			}
		}

		/**
		 * The options are copied into an ArrayList for the intent. onStart reads them back only
		 * when no product tag is present.
		 */
		fun <T> launchFromFragment(fragment: T, availableOptions: List<UiUpsell>)
				where T : androidx.fragment.app.Fragment {
			with(Intent(fragment.context, UpsellsActivity::class.java)) {
				putExtra(ARG_AVAILABLE_OPTIONS, ArrayList(availableOptions))
				fragment.startActivityForResult(this, REQUEST_CODE)
			}
		}
	}
}
