/*
 * Stores the arguments of a Banner call from c_2 and replays it when invoked with a composer. The
 * two public constructors differ only in whether the description is an AnnotatedString or a
 * String. Both are kept in one CharSequence field, and kind records which one it is, so invoke can
 * cast back and pick the matching overload. The stored flags get their lowest bit set through
 * updateChangedFlags, and p2 is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

internal class ImageComposableLambda private constructor(
    private val kind: Int,
    private val requestBuilder: com.bumptech.glide.d_2,
    private val url: String,
    private val modifier: Modifier,
    private val placeholder: Int?,
    private val circular: Boolean,
    private val cornerRadius: Float,
    private val onClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val mask: Int,
    private val description: CharSequence,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0: the AnnotatedString description is passed second and url after cornerRadius,
     * matching that overload's order.
     */
    constructor(
        requestBuilder: com.bumptech.glide.d_2,
        description: AnnotatedString,
        modifier: Modifier,
        placeholder: Int?,
        circular: Boolean,
        cornerRadius: Float,
        url: String,
        onClick: (() -> Unit)?,
        changedFlags: Int,
        mask: Int,
    ) : this(0, requestBuilder, url, modifier, placeholder, circular, cornerRadius, onClick, changedFlags, mask, description)

    /**
     * Kind 1: url is second, and the String description follows cornerRadius.
     */
    constructor(
        requestBuilder: com.bumptech.glide.d_2,
        url: String,
        modifier: Modifier,
        placeholder: Int?,
        circular: Boolean,
        cornerRadius: Float,
        description: String,
        onClick: (() -> Unit)?,
        changedFlags: Int,
        mask: Int,
    ) : this(1, requestBuilder, url, modifier, placeholder, circular, cornerRadius, onClick, changedFlags, mask, description)

    override fun invoke(p1: Composer, p2: Int) {
        val changed = updateChangedFlags(changedFlags or 0x00000001)
        // Every kind other than 0 uses the String overload.
        when (kind) {
            0 -> com.bumptech.glide.c_2.Banner(
                requestBuilder,
                description as AnnotatedString,
                modifier,
                placeholder,
                circular,
                cornerRadius,
                url,
                onClick,
                p1,
                changed,
                mask,
            )

            else -> com.bumptech.glide.c_2.Banner(
                requestBuilder,
                url,
                modifier,
                placeholder,
                circular,
                cornerRadius,
                description as String,
                onClick,
                p1,
                changed,
                mask,
            )
        }
    }
}
