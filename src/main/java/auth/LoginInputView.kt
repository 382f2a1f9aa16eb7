/*
 * Shows one login step with a title, a single text input, a continue button, a back icon, an
 * opt-in checkbox, a privacy link and a spinner, all inflated from one layout and gathered into a
 * LoginInputBinding. Subclasses supply only the title string resource. The constructor inflates
 * and binds the views, and onFinishInflate wires the listeners and starts with continue disabled;
 * setContinueButton switches it afterwards. While the view is attached, a
 * KeyboardVisibilityWatcher on the activity's content root reports keyboard changes to
 * onKeyboardVisibilityChanged, and detaching unregisters that watcher.
 */
package auth

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.SwitchClickListener
import app.media.PostedAction
import app.tasks.LoginInputBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import keyboard.KeyboardListener
import keyboard.KeyboardVisibilityWatcher
import java.lang.ref.WeakReference

abstract class LoginInputView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), AddressFormState, KeyboardListener {
    /**
     * String resource id for the title view. It is read in onFinishInflate, after construction has
     * finished, so a subclass property backed by a field is already set.
     */
    @get:StringRes
    abstract val title: Int

    /**
     * Not assigned anywhere in this class, so it stays null until set from outside.
     */
    override var presenter: LoginInputPresenter? = null

    /**
     * Assigned once in init, so it exists before onFinishInflate or any listener uses it.
     */
    val binding: LoginInputBinding

    /**
     * Weak references to the activity and to the registered layout listener, kept from attach to
     * detach so the listener can be removed later without this view holding the activity alive.
     * Null until the first attach.
     */
    var globalLayoutHolder: Pair<WeakReference<Activity>, WeakReference<Any>>? = null

    init {
        // Inflating with this view as root adds the layout's views as its children, which
        // bindViews then finds by id.
        LayoutInflater.from(context).inflate(R.layout.view_login_single_input, this)

        binding = bindViews()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The view's context must be an Activity; any other context throws ClassCastException
        // here.
        val activity = context as Activity
        // The first child of the content frame is the root view the activity set as its content,
        // and its layout passes are what the watcher observes.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        val listener = KeyboardVisibilityWatcher(activity, content, this)
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // The listener is stored as Any and cast back to a global layout listener in
        // onDetachedFromWindow.
        globalLayoutHolder = Pair(WeakReference(activity), WeakReference<Any>(listener))
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Nothing is undone if the view was never attached.
        globalLayoutHolder?.also {
            val activityReference = it.first
            val globalLayoutReference = it.second as WeakReference<ViewTreeObserver.OnGlobalLayoutListener>

            val activity = activityReference.get()
            val globalListener = globalLayoutReference.get()

            // Removal is skipped if either weak reference has already been cleared.
            if (activity != null && globalListener != null) {
                // The content child is looked up again rather than stored, so removal goes to that
                // child's current observer.
                activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
            }

            // Only the references are cleared and the holder itself stays set; the next attach
            // replaces it.
            activityReference.clear()
            globalLayoutReference.clear()
        }
    }

    // Looks up the child views of the inflated layout; the first missing one fails with its resource name.
    private fun bindViews(): LoginInputBinding {
        val continueButton = ViewBindings.findChildViewById<View>(this, R.id.btn_continue) as MaterialButton?
            ?: throw missingView(R.id.btn_continue)
        // Views not kept in the binding must still exist, so a layout missing one fails here.
        ViewBindings.findChildViewById<View>(this, R.id.btn_forgot_password) as MaterialButton?
            ?: throw missingView(R.id.btn_forgot_password)
        val optInBox = ViewBindings.findChildViewById<View>(this, R.id.btn_opt_in) as CheckBox?
            ?: throw missingView(R.id.btn_opt_in)
        val editText = ViewBindings.findChildViewById<View>(this, R.id.edit_text) as EditText?
            ?: throw missingView(R.id.edit_text)
        val backIcon = ViewBindings.findChildViewById<View>(this, R.id.iv_back) as ImageView?
            ?: throw missingView(R.id.iv_back)
        ViewBindings.findChildViewById<View>(this, R.id.layout_checkbox) as LinearLayout?
            ?: throw missingView(R.id.layout_checkbox)
        val containerLayout = ViewBindings.findChildViewById<View>(this, R.id.layout_container) as ConstraintLayout?
            ?: throw missingView(R.id.layout_container)
        val spinner = ViewBindings.findChildViewById<View>(this, R.id.spinner) as ProgressBar?
            ?: throw missingView(R.id.spinner)
        ViewBindings.findChildViewById<View>(this, R.id.tv_incorrect_password) as TextView?
            ?: throw missingView(R.id.tv_incorrect_password)
        ViewBindings.findChildViewById<View>(this, R.id.tv_password_hint) as TextView?
            ?: throw missingView(R.id.tv_password_hint)
        val privacyLink = ViewBindings.findChildViewById<View>(this, R.id.tv_privacy_link) as TextView?
            ?: throw missingView(R.id.tv_privacy_link)
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)

        val loginInputBinding = LoginInputBinding(
            this, continueButton, optInBox, editText, backIcon, containerLayout, spinner, privacyLink, titleView
        )
        backIcon.setOnClickListener(ClickDispatcher(this, 0))
        return loginInputBinding
    }

    /**
     * getResourceName throws its own NotFoundException if the id is unknown to the resources.
     */
    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The framework calls this after XML inflation of this view completes. By then init has run,
     * so binding is ready, and final keeps subclasses from skipping this wiring.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Clicks on the root view itself also go to a ClickDispatcher.
        setOnClickListener(ClickDispatcher(this, 1))

        val loginInputBinding = binding

        val continueButton = loginInputBinding.continueButton as MaterialButton
        val switchClickListener = SwitchClickListener(3, loginInputBinding, this)
        continueButton.setOnClickListener(switchClickListener)

        val titleView = loginInputBinding.titleView as TextView
        titleView.setText(title)

        val continueButton2 = loginInputBinding.continueButton as MaterialButton
        // Continue starts disabled until setContinueButton enables it.
        continueButton2.isEnabled = false

        val mainEditText = loginInputBinding.editText as EditText
        // Every edit of the input is reported to a TextWatcherDispatcher built on this view.
        mainEditText.addTextChangedListener(TextWatcherDispatcher(this, 0))
        // post queues the action on the UI thread, so it runs after this method returns rather
        // than during inflation.
        mainEditText.post(PostedAction(loginInputBinding, 5))

        val privacyListener = ClickDispatcher(this, 2)
        val privacyLink = loginInputBinding.privacyLink as TextView
        privacyLink.setOnClickListener(privacyListener)

        val backListener = ClickDispatcher(this, 3)
        val backIcon = loginInputBinding.backIcon as ImageView
        // A view keeps a single click listener, so this replaces the ClickDispatcher that
        // bindViews set on the back icon.
        backIcon.setOnClickListener(backListener)
    }

    /**
     * Writes the state straight to the button, with no check of the input here.
     */
    override fun setContinueButton(enabled: Boolean) {
        (binding.continueButton as MaterialButton).isEnabled = enabled
    }

    /** A closed keyboard leaves the input, so a later tap shows the keyboard again. */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (!visible) (binding.editText as EditText).clearFocus()
    }
}
