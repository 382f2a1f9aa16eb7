/*
 * Shows the account settings screen where the user picks a currency. onCreateView inflates the
 * layout and checks that each required child view exists before building the binding;
 * onViewCreated then fills the currency group with one toggle row per Currency entry and
 * highlights the stored currency. Toggle clicks reach this fragment through the group presenter's
 * listener and launch the server update on its main-thread scope, keeping the job in currencyJob.
 * onDestroyView drops the binding, which the update coroutine and the click handler check before
 * touching views.
 */
package app.settings.currency

import analytics2.Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.getSelectedCurrency
import app.ui.helpers.inflateView
import app.upload.db.AddressState
import callbacks.ToggleClickListener
import com.lanbedor.base.Currency
import com.google.android.material.appbar.AppBarLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import com.valnoro.polabox.home.account.settings.CurrencyToggleView
import app.ui.setupFragmentToolbar
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class UserSettingsFragment : Fragment() {

    /**
     * Holds the latest currency update; a new click cancels it before launching the next one.
     */
    var currencyJob: Job? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run after the view is
     * gone must null-check it.
     */
    var binding: AddressState? = null

    /**
     * Coroutines launched here resume on the main thread, so they can update views after the
     * network call.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables options menu callbacks so onOptionsItemSelected receives the toolbar's home
        // button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_user_settings, container, false)
        // missingId always names the view being checked, so a failure reports the first absent
        // one; the order is app bar, currency group, layout_devise, progress bar, toolbar,
        // tv_currency.
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout? != null) {
            missingId = R.id.currency_group
            val currencyGroup = ViewBindings.findChildViewById<View>(view, R.id.currency_group) as CurrencyGroupView?
            if (currencyGroup != null) {
                missingId = R.id.layout_devise
                if (ViewBindings.findChildViewById<View>(view, R.id.layout_devise) as LinearLayout? != null) {
                    missingId = R.id.progressbar
                    if (ViewBindings.findChildViewById<View>(view, R.id.progressbar) as ProgressBar? != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_currency
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_currency) as TextView? != null) {
                                // The cast assumes the layout root is a RelativeLayout.
                                val rootView = view as RelativeLayout
                                // Only the root, the currency group and the toolbar are kept; the
                                // other views are checked for presence only.
                                binding = AddressState(rootView, currencyGroup, toolbar, 26)
                                return rootView
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the toolbar is missing, missingId is R.id.toolbar, and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so that coroutines finishing later skip view updates.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button acts like a system back press.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            setupFragmentToolbar(binding.toolbar as Toolbar)

            (binding.currencyGroup as CurrencyGroupView).apply {
                // Lets toggle clicks reach this fragment through the group presenter.
                currencyGroupPresenter.listener = this@UserSettingsFragment
                val currencies = Currency.entries.toTypedArray()
                val currentCurrency = getSelectedCurrency()
                val groupPresenter = currencyGroupPresenter
                val groupView = groupPresenter.currencyGroupView
                // Clearing the views and the toggle map first means running this again still
                // leaves exactly one row per currency.
                groupView.removeAllViews()
                val toggles = groupPresenter.toggles
                toggles.clear()
                // Rows follow the Currency declaration order, and labels read as isoCode then
                // symbol in brackets, for example EUR (€).
                for (currency in currencies) {
                    val toggleView = inflateView(R.layout.menu_user_setting_currency_item) as CurrencyToggleView
                    val togglePresenter = toggleView.currencyTogglePresenter
                    togglePresenter.currency = currency
                    togglePresenter.currencyToggleView.setCurrencyName("${currency.isoCode} (${currency.symbol})")
                    // Each row's listener wraps the group presenter, which CurrencyTogglePresenter
                    // reads back as the owner to find the group.
                    togglePresenter.clickListener = ToggleClickListener(groupPresenter, 5)
                    groupView.addView(toggleView)
                    toggles[currency] = toggleView.currencyTogglePresenter
                }
                // Highlights the saved currency and sets selectedCurrency, which later clicks
                // compare against and restore on failure.
                groupPresenter.selectCurrency(currentCurrency)
            }
        }
        // Recorded on every view creation, including each time the view is recreated.
        Tracker.trackScreenViewed("account_setting")
    }
}
