/*
 * Holds the arguments of either a ShowPhotoContent call or a ScaffoldWithBackAndHelp call and
 * replays them when invoked with a Y.o_2. The constructor used fixes `$mask0` to 0 or 1. The
 * fields are shared between both forms, so options and tags hold lists in one form and strings in
 * the other, and invoke casts them back. Both calls get Y.p_2.U(mask or 1) and mask2 as trailing
 * flags.
 */
package app.custo.ui

import Y.S
import kotlin.jvm.internal.Lambda
import scaffold.ScaffoldWithBackAndHelp
import textedition.ShowPhotoContent

class ContentWrapper : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    private val `$mask0`: Int
    private val count: Int
    private val options: Any?
    private val tags: Any?
    private val enabled: Boolean
    private val onSelect: Function0<Unit>
    private val state: Any?
    private val onClick: Function<*>
    private val colors: Function<*>
    private val modifier: k0.l_2
    private val mask: Int
    private val mask2: Int

    /**
     * In the scaffold form, resId goes to count, label and description go to options and tags, and
     * onBack, onHelp and onClose go to state, onClick and colors. invoke reads them back in the
     * same positions.
     */
    constructor(resId: Int, label: String, description: String, enabled: Boolean, onSelect: Function0<Unit>,
                onBack: Function0<Unit>, onHelp: Function0<Unit>, onClose: Function0<Unit>, modifier: k0.l_2,
                mask: Int, mask2: Int) : super(2) {
        `$mask0` = 1
        count = resId
        options = label
        tags = description
        this.enabled = enabled
        this.onSelect = onSelect
        state = onBack
        onClick = onHelp
        colors = onClose
        this.modifier = modifier
        this.mask = mask
        this.mask2 = mask2
    }

    constructor(enabled: Boolean, options: List<Any?>, count: Int, tags: List<Any?>, state: S<Any?>,
                onClick: Function2<Any?, Any?, Unit>, colors: Function1<Any?, Unit>, onSelect: Function0<Unit>,
                modifier: k0.l_2, mask: Int, mask2: Int) : super(2) {
        `$mask0` = 0
        this.enabled = enabled
        this.options = options
        this.count = count
        this.tags = tags
        this.state = state
        this.onClick = onClick
        this.colors = colors
        this.onSelect = onSelect
        this.modifier = modifier
        this.mask = mask
        this.mask2 = mask2
    }

    override fun invoke(p: Any?, p2: Any?) {
        val composer = p as Y.o_2
        // This is computed once for both branches, and p2 is never read.
        val flags: Int = Y.p_2.U(mask or 1)
        // Any value other than 0 takes the scaffold branch.
        if (`$mask0` == 0) {
            ShowPhotoContent(enabled, options as List<Any?>, count, tags as List<Any?>, state as S<Any?>,
                onClick as Function2<Any?, Any?, Unit>, colors as Function1<Any?, Unit>, onSelect, modifier, composer, flags, mask2)
        } else {
            ScaffoldWithBackAndHelp(count, options as String, tags as String, enabled, onSelect, state as Function0<Unit>,
                onClick as Function0<Unit>, colors as Function0<Unit>, modifier, composer, flags, mask2)
        }
    }

}
