/*
 * Builds a calendar event form whose title and editable fields depend on edit mode, which is read
 * from the start extras: the date can be chosen only when creating, and the location only when
 * editing. The Compose content gets a date-pick callback. EventDateValidator is a Parcelable date
 * rule for MaterialDatePicker that rejects any date found in its list. It writes the count and
 * then each long, and EventDateValidatorCreator reads them back in that order.
 */
package com.lanbedor.kustom.ui.calendarEvent

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import activity.BaseActivity
import app.calendarEventForm.CalendarEventFormContent
import app.calendarEventForm.ExtrasProvider
import android.app.Activity
import app.calendarEventForm.CalendarEventFormViewModel
import com.lanbedor.kustom.R
import com.google.android.material.datepicker.CalendarConstraints

/**
 * Form to create or edit a calendar event.
 */
class CalendarEventFormActivity : BaseActivity() {

    val eventDatesLazy = lazy(ExtrasProvider(0, this))

    val editModeLazy: Lazy<Boolean> = lazy(ExtrasProvider(1, this)) as Lazy<Boolean>

    val viewModel: CalendarEventFormViewModel by viewModels(factoryProducer = ExtrasProvider(3, this) as () -> ViewModelProvider.Factory)

    val isEditMode: Boolean
        get() = editModeLazy.value

    /** The start arguments; eventDatesLazy holds the intent's extras. */
    val extras: Bundle
        get() = eventDatesLazy.value as Bundle

    /** RESULT_OK is set only when an event was added; otherwise the result stays cancelled. */
    fun finishWithResult(eventAdded: Boolean) {
        // Without this call the caller receives the default RESULT_CANCELED.
        if (eventAdded) setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to isEditMode resolves the lazy extra.
        val titleResId = if (isEditMode) {
            R.string.calendar_event_screen_title_edition
        } else {
            R.string.calendar_event_screen_title_creation
        }

        val canSelectEventDate = !isEditMode
        val canSelectLocation = isEditMode
        // A new ExtrasProvider is built on each invocation of the callback.
        val onPickDate: () -> Unit = { ExtrasProvider(2, this).invoke() }
        setContent {
            CalendarEventFormContent(
                titleResId = titleResId,
                canSelectEventDate = canSelectEventDate,
                canSelectLocation = canSelectLocation,
                activity = this,
                onPickDate = onPickDate,
            )
        }
    }

    /**
     * Rejects the dates that already hold an event.
     */
    class EventDateValidator(
        private val eventDates: List<Long>
    ) : CalendarConstraints.DateValidator {

        /**
         * The match is exact to the millisecond, so the stored values must use the same form as
         * the dates the picker passes in.
         */
        override fun isValid(date: Long): Boolean {
            return date !in eventDates
        }

        override fun describeContents(): Int = 0

        /**
         * The count goes first so the creator knows how many longs to read; the write order must
         * match createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(eventDates.size)
            eventDates.forEach { out.writeLong(it) }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<EventDateValidator> = EventDateValidatorCreator()
        }
    }
}
