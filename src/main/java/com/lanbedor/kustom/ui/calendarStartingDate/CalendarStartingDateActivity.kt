/*
 * Lets the user pick a starting month and hands it back to the calling screen as an activity
 * result. While the activity is at least STARTED it collects the view model's state, drives the
 * seasons animation, shows the first date as the main choice and shows the second and third dates
 * as extra buttons only when they exist. A tap on any date reads the state's current value and
 * finishes with RESULT_OK and the formatted month. Picking from the month list only updates the
 * view model, whose new state comes back through the same collection. Toolbar navigation finishes
 * with RESULT_CANCELED.
 */
package com.lanbedor.kustom.ui.calendarStartingDate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import calendar.CalendarStartingDateViewModel
import calendar.Seasons
import calendar.SeasonsAnimation
import checkout.StartingDate
import common.AppDialogBuilder
import common.MdcLoading
import databinding.CalendarStartingDateBinding
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import utils.capitalized

class CalendarStartingDateActivity : AppCompatActivity() {

    /**
     * The factory receives this activity, and the delegate scopes the view model to the activity,
     * so its state outlives configuration changes.
     */
    private val viewModel: CalendarStartingDateViewModel by viewModels { CalendarStartingDateViewModel.Factory(this) }
    private lateinit var binding: CalendarStartingDateBinding

    /**
     * Stays null until the first state with non-null seasons arrives; after that the same instance
     * only gets new seasons.
     */
    private var seasonsAnimation: SeasonsAnimation? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CalendarStartingDateActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CalendarStartingDateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding)

        // Views start disabled or hidden and stay that way until observeViewModel renders a state
        // that carries dates.
        binding.firstStartingDate.isEnabled = false
        binding.btnFirstStartingDate.visibility = View.GONE
        binding.btnSecondStartingDate.visibility = View.GONE

        binding.firstStartingDate.setOnClickListener(::onFirstDateClick)
        // The button names are shifted against the state fields: btnFirstStartingDate picks
        // secondStartingDate and btnSecondStartingDate picks thirdStartingDate.
        binding.btnFirstStartingDate.setOnClickListener(::onSecondDateClick)
        binding.btnSecondStartingDate.setOnClickListener(::onThirdDateClick)
        binding.selectStartingDate.setOnClickListener(::onPickDateClick)

        observeViewModel()
    }

    private fun setupToolbar(binding: CalendarStartingDateBinding) {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

    }

    private fun onNavigationClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onFirstDateClick(view: View) {
        // Reads the StateFlow's current value synchronously; if no first date exists yet the tap
        // is ignored and the activity stays open.
        val defaultDate = viewModel.getStartingDateViewState().value.firstStartingDate

        defaultDate?.let { finishWithStartingDate(it) }
    }

    private fun onSecondDateClick(view: View) {
        val middleDate = viewModel.getStartingDateViewState().value.secondStartingDate

        middleDate?.let { finishWithStartingDate(it) }
    }

    private fun onThirdDateClick(view: View) {
        val latestDate = viewModel.getStartingDateViewState().value.thirdStartingDate

        latestDate?.let { finishWithStartingDate(it) }
    }

    private fun onPickDateClick(view: View) {
        MdcLoading.showLoadingModal(this)

        val viewState = viewModel.getStartingDateViewState().value

        val allMonths = viewState.allMonths

        // indexOf gives -1 when firstStartingDate is null or not in allMonths, so no list item is
        // pre-checked from a real index.
        val checkedItemIndex = allMonths.indexOf(viewState.firstStartingDate)

        AppDialogBuilder(this)
            .setSingleChoiceItems(
                allMonths.map { month -> formatMonth(month) }.toTypedArray(),
                checkedItemIndex
            ) { dialog, item ->
                viewModel.updateStartingDate(allMonths[item])
                dialog.dismiss()
            }
            .show()
    }

    private fun observeViewModel() {
        // StateFlow re-emits its latest value when collection restarts, so the screen is redrawn
        // each time it returns to STARTED.
        viewModel.getStartingDateViewState()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState ->
                updateSeasons(viewState.seasons)
                updateSelectedDate(viewState.firstStartingDate)
                updateStartingDates(viewState.secondStartingDate, viewState.thirdStartingDate)
            }
            .launchIn(lifecycle.coroutineScope)
    }

    private fun updateSeasons(seasons: Seasons?) {
        // The local copy lets every branch below use one stable reference to the lateinit binding.
        val binding = binding

        if (seasons == null) return

        // Reuse the running animation when it already exists
        seasonsAnimation?.let {
            it.setSeasons(seasons)
            return
        }

        // The animation is built once, from the two image views and the first non-null seasons.
        seasonsAnimation = SeasonsAnimation(binding.ivOblong, binding.ivSeasonsAnimation, seasons)
    }

    private fun updateSelectedDate(startingDate: YearMonth?) {
        val binding = binding

        if(startingDate == null) {
            // A null date only disables the view and leaves the earlier month text in place.
            binding.firstStartingDate.isEnabled = false
        }
        else {
            binding.selectStartingDate.text = formatMonth(startingDate)
            binding.firstStartingDate.isEnabled = true
        }
    }

    private fun updateStartingDates(middleDate: YearMonth?, latestDate: YearMonth?) {
        val binding = binding

        if(middleDate == null) {
            binding.btnFirstStartingDate.visibility = View.GONE
        }
        else {
            binding.btnFirstStartingDate.visibility = View.VISIBLE
            binding.btnFirstStartingDate.text = formatMonth(middleDate)
        }

        if(latestDate == null) {
            binding.btnSecondStartingDate.visibility = View.GONE
        }
        else {
            binding.btnSecondStartingDate.visibility = View.VISIBLE
            binding.btnSecondStartingDate.text = formatMonth(latestDate)
        }
    }

    private fun finishWithStartingDate(startingDate: YearMonth) {
        // The caller reads the chosen month from the "starting_date_choice" extra as the string
        // StartingDate.format produces.
        val resultData =
            Intent().apply {
                putExtra(
                    "starting_date_choice",
                    StartingDate.format(startingDate)
                )
            }

        setResult(RESULT_OK, resultData)
        finish()
    }

    private fun formatMonth(date: YearMonth): String {
        // The month name comes from the device locale and passes through capitalized(); in an
        // English locale, MARCH in year Y gives "March Y".
        return date.month
            .getDisplayName(TextStyle.FULL, Locale.getDefault())
            .capitalized() + " " + date.year
    }
}
