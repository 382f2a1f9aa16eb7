/*
 * An ItemResult describing an error dialog; every resource defaults to the app-version warning
 * set, so only positiveButtonAction is required.
 */
package app.article

import com.valnoro.polabox.R

data class ErrorDialogEvent(
    val titleRes: Int = R.string.product_page_app_version_warning_title,
    val iconRes: Int = R.drawable.img_update_app_bicolors_72,
    val messageRes: Int = R.string.product_page_app_version_warning_subtitle,
    val positiveButtonRes: Int = R.string.product_page_app_version_warning_button,
    val positiveButtonAction: () -> Unit
) : ItemResult
