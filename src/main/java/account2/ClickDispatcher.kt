/*
 * Routes a click to one of several handlers, chosen by the integer kind fixed at construction, and
 * casts the stored target to the type that handler needs. The handlers show or hide a password
 * field's text, open the licenses screen, act on player track-selection menus, retry a gallery
 * load, forward a click to an album item, and change the selected currency. Any kind that no case
 * names falls through to the currency handler. The target must therefore match the type its kind
 * expects, or the cast throws ClassCastException.
 */
package account2

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import com.valnoro.polabox.home.account.settings.CurrencyToggleView
import com.valnoro.polabox.licenses.LicensesActivity
import app.settings.currency.CurrencyGroupPresenter
import app.settings.currency.CurrencySelectionCoroutine
import app.gallery4.GalleryErrorFragment
import gallery2.AlbumViewHolder
import kotlinx.coroutines.launch

class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    // Each kind selects a different click handler; target is the object it acts on.
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The cursor position is read before the masking is swapped and written back
                // afterwards, so the cursor stays where it was when the field toggles between
                // masked and plain text.
                val passwordToggle = target as ColorSource
                if (passwordToggle.passwordField != null) {
                    val selectionEnd = passwordToggle.passwordField!!.selectionEnd
                    if (passwordToggle.passwordField?.transformationMethod is PasswordTransformationMethod) {
                        passwordToggle.passwordField!!.transformationMethod = null
                    } else {
                        passwordToggle.passwordField!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection rejects
                    // a negative index, so the restore is skipped in that case.
                    if (selectionEnd >= 0) {
                        passwordToggle.passwordField!!.setSelection(selectionEnd)
                    }
                    // This call runs after the transformation method has changed, so the refresh
                    // sees the field's new state.
                    passwordToggle.refreshToggleState()
                }
            }
            1 -> {
                val context = target as Context
                context.startActivity(Intent(context, LicensesActivity::class.java))
            }
            2 -> {
                t3.q_2.a(target as t3.q_2)
            }
            3 -> {
                // Switches the track selection back to automatic
                val controlView = (target as t3.g_2).d
                val player = controlView.G0
                // Nothing happens unless a player is attached and its b(29) check passes; in that
                // case the popup also stays open.
                if (player != null && (player as m2.h_2).b(29)) {
                    // The player's current parameters are copied into a builder, two values are
                    // changed, and the rebuilt parameters are handed back, so every other setting
                    // is kept.
                    val parameters = (controlView.G0 as t2.o_2).B()
                    val currentPlayer = controlView.G0
                    val builder = G2.i_2(parameters)
                    builder.a(1)
                    builder.g(1)
                    (currentPlayer as t2.o_2).O(G2.j_2(builder))
                    // Slot 1 of controlView.f.b gets the auto label before popup k is dismissed.
                    controlView.f.b[1] = controlView.resources.getString(t3.K_2.exo_track_selection_auto)
                    controlView.k.dismiss()
                }
            }
            4 -> {
                val holder = target as t3.l_2
                // bindingAdapterPosition can be NO_POSITION (-1) while the adapter is updating,
                // and that value lands in the dismiss branch. Anchor z is unwrapped with !!, so it
                // must be non-null when row 0 or row 1 is clicked.
                val position = holder.bindingAdapterPosition
                val controlView = holder.d
                val anchor = controlView.z
                if (position == 0) {
                    controlView.e(controlView.g, anchor!!)
                } else if (position == 1) {
                    controlView.e(controlView.i, anchor!!)
                } else {
                    controlView.k.dismiss()
                }
            }
            // This follows the same rebuild-and-apply path as kind 3, but with different builder
            // values and no label update before the popup closes.
            5 -> {
                val controlView = (target as t3.g_2).d
                val player = controlView.G0
                if (player != null && (player as m2.h_2).b(29)) {
                    val parameters = (controlView.G0 as t2.o_2).B()
                    val currentPlayer = controlView.G0
                    val builder = G2.i_2(parameters)
                    builder.a(3)
                    builder.v = -3
                    (currentPlayer as t2.o_2).O(G2.j_2(builder))
                    controlView.k.dismiss()
                }
            }
            6 -> {
                t3.v_2.a(target as t3.v_2, view)
            }
            7 -> {
                val galleryErrorFragment = target as GalleryErrorFragment
                // The click is passed straight to the view model; the fragment changes no state of
                // its own here.
                galleryErrorFragment.viewModel.loadMore()
            }
            8 -> {
                val holder = target as AlbumViewHolder
                // The click is dispatched again on the holder's item view, so that view's own
                // click listener handles it.
                holder.itemView.performClick()
            }
            else -> {
                // This branch handles every kind not matched above. view is unwrapped with !!, so
                // a null view here throws.
                val currencyToggleView = target as CurrencyToggleView
                val clickedView = view!!
                val presenter = currencyToggleView.currencyTogglePresenter
                val listener = presenter.listener
                // Each failed null check ends the click quietly. A currency equal to
                // selectedCurrency is also ignored, so tapping the option that is already chosen
                // does nothing.
                if (listener != null) {
                    val newCurrency = presenter.currency
                    if (newCurrency != null) {
                        val groupPresenter = listener.owner as CurrencyGroupPresenter
                        if (newCurrency != groupPresenter.selectedCurrency) {
                            val fragment = groupPresenter.settingsView
                            if (fragment != null) {
                                val context: Context = clickedView.context
                                // The previous currency is captured before selectCurrency runs and
                                // before the coroutine starts, so the coroutine receives the value
                                // that was in place before this click.
                                val previousCurrency = groupPresenter.selectedCurrency
                                val binding = fragment.binding
                                // The group view is updated at once only when the fragment's
                                // binding exists; the coroutine is launched even when the binding
                                // is null.
                                if (binding != null) {
                                    (binding.currencyGroup as CurrencyGroupView).currencyGroupPresenter
                                        .selectCurrency(newCurrency)
                                }
                                // Only the latest currency change keeps running
                                fragment.currencyJob?.cancel(null)
                                fragment.currencyJob = fragment.scope.launch(
                                    block = CurrencySelectionCoroutine(newCurrency, fragment, previousCurrency, null),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
