/*
 * Shows a bottom sheet where the user picks classic or express shipping, fills its price and date
 * labels from fragment arguments, and passes taps to ShippingViewModel through
 * ShippingSpeedClickListener. onCreateView inflates the layout and builds the binding.
 * onViewCreated then wires the listeners and text and starts two collectors:
 * ShippingSpeedLoadingContinuation redraws the loader and radio buttons from each state, and
 * ShippingSpeedUpdateContinuation handles events by updating the parent recap and dismissing the
 * sheet. The binding is shared by all these pieces. It is null before onCreateView succeeds and
 * after onDestroyView, so each reader shown here checks it before use.
 */
package app.shipping

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.PageEditorBinding
import app.resources8.LayoutIds
import app.resources8.R
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lanbedor.feature.payment.shipping.ShippingMethod
import lifecycle.JsonUtils
import app.resources8.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class ShippingSpeedBottomSheet : BottomSheetDialogFragment() {

    /**
     * Public so the listener and continuations can reach the views; set in onCreateView and
     * cleared in onDestroyView, so readers must treat null as having no view.
     */
    public var binding: PageEditorBinding? = null

    /**
     * Created lazily on first access, which happens in onViewCreated's eventFlow collection or in
     * a click. requireArguments throws if the fragment has no arguments, and the two !! throw if
     * the method list key is absent or the JSON parses to null.
     */
    public val viewModel: ShippingViewModel by viewModels(factoryProducer = { viewModelFactory { initializer {
        // Built from the recap's methods (the default factory can't pass them).
        val methods = JsonUtils.fromJson(Array<ShippingMethod>::class.java, requireArguments().getString("shipping_method_list")!!)!!
        ShippingViewModel(requireActivity().application, methods.toList())
    } } })

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the normal dialog frame while the given theme styles the sheet;
        // setStyle only takes effect if called before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; this
        // override adds no other setup.
        return dialog as BottomSheetDialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, as a fragment view must be; the root is later
        // cast to ConstraintLayout for the binding.
        val view: View = inflater.inflate(LayoutIds.shipping_speed_bottom_sheet, container, false)
        val resId: Int
        // Required views are looked up in a fixed order, and the first one missing stores its id
        // in resId and falls through to the throw. For example, if the continue button exists but
        // the loader does not, resId becomes the loader id and no later view is checked.
        val continueButton: MaterialButton? = view.findViewById(ViewIds.btn_continue)
        if (continueButton == null) {
            resId = ViewIds.btn_continue
        } else {
            val loader: CircularProgressIndicator? = view.findViewById(ViewIds.loader)
            if (loader == null) {
                resId = ViewIds.loader
            } else {
                val classicRadio: RadioButton? = view.findViewById(ViewIds.radio_button_classic)
                if (classicRadio == null) {
                    resId = ViewIds.radio_button_classic
                } else {
                    val expressRadio: RadioButton? = view.findViewById(ViewIds.radio_button_express)
                    if (expressRadio == null) {
                        resId = ViewIds.radio_button_express
                    } else {
                        val shippingGroup: Group? = view.findViewById(ViewIds.shipping_group)
                        if (shippingGroup == null) {
                            resId = ViewIds.shipping_group
                        } else {
                            val classicPrice: TextView? = view.findViewById(ViewIds.tv_classic_price)
                            if (classicPrice == null) {
                                resId = ViewIds.tv_classic_price
                            } else {
                                val classicDate: TextView? = view.findViewById(ViewIds.tv_delivery_date_classic)
                                if (classicDate == null) {
                                    resId = ViewIds.tv_delivery_date_classic
                                } else {
                                    val expressDate: TextView? = view.findViewById(ViewIds.tv_delivery_date_express)
                                    if (expressDate == null) {
                                        resId = ViewIds.tv_delivery_date_express
                                    } else {
                                        val description: TextView? = view.findViewById(ViewIds.tv_description)
                                        if (description == null) {
                                            resId = ViewIds.tv_description
                                        } else {
                                            val expressPrice: TextView? = view.findViewById(ViewIds.tv_express_price)
                                            if (expressPrice == null) {
                                                resId = ViewIds.tv_express_price
                                            } else {
                                                val learnMore: MaterialButton? = view.findViewById(ViewIds.tv_learn_more_link)
                                                if (learnMore == null) {
                                                    resId = ViewIds.tv_learn_more_link
                                                } else {
                                                    val title: TextView? = view.findViewById(ViewIds.tv_title)
                                                    if (title == null) {
                                                        resId = ViewIds.tv_title
                                                    } else {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // description and title views are checked for
                                                        // presence but not kept in the binding. The
                                                        // binding's generic slots are cast back to their
                                                        // real types by readers, e.g. iconView as the
                                                        // classic date TextView and backgroundView as the
                                                        // loader.
                                                        this.binding = PageEditorBinding(
                                                            view as ConstraintLayout,
                                                            continueButton,
                                                            loader,
                                                            classicRadio,
                                                            expressRadio,
                                                            shippingGroup,
                                                            classicPrice,
                                                            classicDate,
                                                            expressDate,
                                                            expressPrice,
                                                            learnMore,
                                                            1
                                                        )
                                                        return view
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup, so resId is always assigned here; getResourceName
        // turns the id into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resId))
    }

    public override fun onDestroyView() {
        // Cleared before the super call so that listeners or collectors running after the view is
        // gone find null and skip their work instead of touching dead views.
        this.binding = null
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tappable view gets a listener with an action code; every view of an option (radio,
        // price, date) selects that speed, so tapping the express price acts like tapping the
        // express radio.
        var binding: PageEditorBinding? = this.binding
        if (binding != null) {
            binding.button.setOnClickListener(ShippingSpeedClickListener(this, 0))
            (binding.overlayView as MaterialButton).setOnClickListener(ShippingSpeedClickListener(this, 1))
            (binding.titleView as RadioButton).setOnClickListener(ShippingSpeedClickListener(this, 5))
            binding.captionView.setOnClickListener(ShippingSpeedClickListener(this, 6))
            (binding.iconView as TextView).setOnClickListener(ShippingSpeedClickListener(this, 7))
            (binding.subtitleView as RadioButton).setOnClickListener(ShippingSpeedClickListener(this, 2))
            (binding.shadowView as TextView).setOnClickListener(ShippingSpeedClickListener(this, 3))
            (binding.badgeView as TextView).setOnClickListener(ShippingSpeedClickListener(this, 4))
        }

        binding = this.binding
        if (binding != null) {
            // Arguments are read with safe calls, so a missing bundle or key passes null to
            // setText, which leaves that label empty.
            val classicPriceText: String? = getArguments()?.getString("classic_price")
            val expressPriceText: String? = getArguments()?.getString("express_price")
            val classicDateText: String? = getArguments()?.getString("classic_delivery_text")
            val expressDateText: String? = getArguments()?.getString("express_delivery_text")
            (binding.iconView as TextView).setText(classicDateText)
            (binding.badgeView as TextView).setText(expressDateText)
            binding.captionView.setText(classicPriceText)
            (binding.shadowView as TextView).setText(expressPriceText)
        }

        // Collection runs only while the fragment's lifecycle is at least STARTED. It is cancelled
        // below that state and restarted on the next start. Each event goes to
        // ShippingSpeedUpdateContinuation.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(ShippingSpeedUpdateContinuation(this))
            .launchIn(lifecycleScope)

        // State is collected the same way; each emitted screen resets the loader and radio checks,
        // so the radios mirror the view model rather than their own tap state.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(ShippingSpeedLoadingContinuation(this))
            .launchIn(lifecycleScope)
    }
}
