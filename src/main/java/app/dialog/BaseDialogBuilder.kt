package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder on Material's: buttons, message and custom view set with the
 * app's click listeners; [parts] holds the dialog's parts that are set as fields (customTitleView: the title view).
 */
open class BaseDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    val parts = Parts()

    inner class Parts {
        /** The custom title view; setting it puts it in the dialog. */
        var customTitleView: View? = null
            set(value) {
                field = value
                setCustomTitle(value)
            }
    }

    /** Titles the dialog with the string [value]; subclasses may use a title of their own. */
    open fun applyDefaultTitle(value: Int) {
        setTitle(value)
    }

    fun withNeutralButton(textRes: Int, listener: DialogInterface.OnClickListener?): BaseDialogBuilder {
        setNeutralButton(textRes, listener)
        return this
    }

    fun withPositiveButton(textRes: Int, listener: DialogInterface.OnClickListener?): BaseDialogBuilder {
        setPositiveButton(textRes, listener)
        return this
    }

    fun withNegativeButton(text: String, listener: DialogInterface.OnClickListener?): BaseDialogBuilder {
        setNegativeButton(text, listener)
        return this
    }

    /** Shows [message] with one button (OK) that runs [listener]. */
    fun withMessageAction(message: String, listener: DialogInterface.OnClickListener?): BaseDialogBuilder {
        setMessage(message)
        setPositiveButton(android.R.string.ok, listener)
        return this
    }

    fun withCustomView(view: View?): BaseDialogBuilder {
        super.setView(view)
        return this
    }
}
