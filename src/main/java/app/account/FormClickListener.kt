/*
 * Handles clicks on the profile fragment by the which value set at construction: 0 launches a
 * profile event coroutine in the view model's scope, 1 opens a date picker, and any other value
 * passes an empty string to birth-date live data.
 */
package app.account

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import dates.DatePattern
import dialogs.DatePickerDialog
import kotlinx.coroutines.launch

class FormClickListener(
    private val fragment: MyAccountProfileFragment,
    private val which: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = ProfileEventSenderCoroutine(viewModel))
            }

            1 -> {
                val binding = fragment.binding

                val view2 = binding?.dateText as TextView?
                if (view2 != null) {
                    // Safely handle potential null value with a check
                    val text = view2.text?.toString()
                    if (text != null) {
                        // Parses the shown text with the year-month-day pattern; no dialog is
                        // shown if the fragment has no context.
                        val date = AppUtils.toDate(text, DatePattern.YYYY_MM_DD)
                        fragment.context?.let { context ->
                            DatePickerDialog(context, fragment, date).show()
                        }
                    }
                }
            }

            else -> {
                val profileViewModel = fragment.viewModel
                profileViewModel.birthDateLiveData.j("")
            }
        }
    }
}
