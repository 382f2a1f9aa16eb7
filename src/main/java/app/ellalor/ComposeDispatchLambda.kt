/*
 * Captures every argument of one of two composable layouts so the call can be replayed later as a
 * plain (Composer, Int) function. The arguments are stored as Any?, and at invoke time the kind
 * field decides which target is called and which types the stored values are cast back to. The two
 * typed constructors fix which shape of arguments goes in, and invoke forwards everything with
 * freshly computed change masks and the captured default mask.
 */
package app.ellalor

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.config.EditorSpec
import app.edition.EditionTarget
import app.editor.EditorSource
import app.editor.EditorTarget
import app.source.EditionSource
import app.spec.EditionSpec
import app.common.UiHelpers

/**
 * The primary constructor is private, so values only arrive through the two typed constructors
 * below.
 */
class ComposeDispatchLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?,
    private val spec: Any?,
    private val navState: Any?,
    private val nav: Any?,
    private val isEnabled: Boolean,
    private val extra: Any?,
    private val content: (Composer, Int) -> Unit,
    private val onDismiss: Function1<*, *>,
    private val onConfirm: Function<*>,
    private val onCancel: Function<*>,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Edition variant: the caller supplies kind, and invoke sends kinds 0 and 1 to the edition
     * call with these types.
     */
    constructor(
        target: EditionTarget,
        source: EditionSource,
        spec: EditionSpec,
        navState: EditingStatus,
        nav: NavTarget,
        isEnabled: Boolean,
        extra: FitButtonProperties,
        content: (Composer, Int) -> Unit,
        onDismiss: Function1<*, *>,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
        changedFlags2: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(
        kind,
        target,
        source,
        spec,
        navState,
        nav,
        isEnabled,
        extra,
        content,
        onDismiss,
        onConfirm,
        onCancel,
        modifier,
        changedFlags,
        changedFlags2,
        defaultFlags
    )

    /**
     * Editor variant: kind is fixed at 2, navState, nav, extra and onConfirm carry composable
     * slots rather than state or callbacks, and onCancel is a three-argument function.
     */
    constructor(
        isEnabled: Boolean,
        target: EditorTarget,
        source: EditorSource,
        spec: EditorSpec,
        content: (Composer, Int) -> Unit,
        onDismiss: Function1<*, *>,
        navState: (Composer, Int) -> Unit,
        nav: (Composer, Int) -> Unit,
        extra: (Composer, Int) -> Unit,
        onConfirm: (Composer, Int) -> Unit,
        modifier: Modifier,
        onCancel: Function3<*, *, *, *>,
        changedFlags: Int,
        changedFlags2: Int,
        defaultFlags: Int
    ) : this(
        2,
        target,
        source,
        spec,
        navState,
        nav,
        isEnabled,
        extra,
        content,
        onDismiss,
        onConfirm,
        onCancel,
        modifier,
        changedFlags,
        changedFlags2,
        defaultFlags
    )

    /**
     * The stored fields are cast back without checks, so a value of the wrong class for the chosen
     * kind throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; both masks come from the captured flags, and
        // the lowest bit of the first is set before updateChangedFlags normalises it.
        val newChanged = updateChangedFlags(changedFlags or 1)
        val newChanged2 = updateChangedFlags(changedFlags2)
        when (kind) {
            0, 1 -> b_2.c(
                target as EditionTarget,
                source as EditionSource,
                spec as EditionSpec,
                navState as EditingStatus,
                nav as NavTarget,
                isEnabled,
                extra as FitButtonProperties,
                content,
                onDismiss,
                onConfirm as () -> Unit,
                onCancel as () -> Unit,
                modifier,
                composer,
                newChanged,
                newChanged2,
                defaultFlags
            )
            else -> UiHelpers.EditorLayout(
                isEnabled,
                target as EditorTarget,
                source as EditorSource,
                spec as EditorSpec,
                content,
                onDismiss,
                navState as (Composer, Int) -> Unit,
                nav as (Composer, Int) -> Unit,
                extra as (Composer, Int) -> Unit,
                onConfirm as (Composer, Int) -> Unit,
                modifier,
                onCancel as Function3<*, *, *, *>,
                composer,
                newChanged,
                newChanged2,
                defaultFlags
            )
        }
    }
}
