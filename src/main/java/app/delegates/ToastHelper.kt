package app.delegates

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.resources.SmilyDialogBuilder
import app.resources8.StringResources

/** A screen's short messages: a toast, or an error dialog that the user closes with OK. */
object ToastHelper {

    fun make(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_LONG)

    fun buildErrorDialog(context: Context, text: String): AlertDialog =
        SmilyDialogBuilder(context, 0).setMessage(text).setPositiveButton(StringResources.cta_ok, null).create()
}
