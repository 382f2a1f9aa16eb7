/*
 * Writes a selected value into one profile field picked by which: 0 and 1 select an item in the
 * first or second stats view, 2 sets the date text, 3 and 4 set the first or second edit text, and
 * any other value sets the label.
 */
package app.account

import android.widget.EditText
import android.widget.TextView
import com.valnoro.polabox.home.account.profile.MyAccountProfileStatsView

class ProfileFieldBinder(
    private val fragment: MyAccountProfileFragment,
    private val which: Int,
) : (Any?) -> Unit {
    override fun invoke(selectedValueIndex: Any?) {
        val binding = fragment.binding
        // The argument must be an Int for selectors 0 and 1 and a String for the rest, or the cast
        // throws; a null binding or view skips the update.
        when (which) {
            0 -> {
                binding?.firstStatsView?.let {
                    (it as MyAccountProfileStatsView).setItemSelected(selectedValueIndex as Int)
                }
            }

            1 -> {
                binding?.secondStatsView?.let {
                    (it as MyAccountProfileStatsView).setItemSelected(selectedValueIndex as Int)
                }
            }

            2 -> {
                binding?.dateText?.let { (it as TextView).setText(selectedValueIndex as String) }
            }

            3 -> {
                binding?.firstEditText?.let { (it as EditText).setText(selectedValueIndex as String) }
            }

            4 -> {
                binding?.secondEditText?.let { (it as EditText).setText(selectedValueIndex as String) }
            }

            else -> {
                binding?.labelText?.let { (it as TextView).setText(selectedValueIndex as String) }
            }
        }
    }
}
