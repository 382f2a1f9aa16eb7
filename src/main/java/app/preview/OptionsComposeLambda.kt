/*
 * Stores three arguments and an integer tag, and when invoked with a Composer re-runs whichever of
 * 21 composable calls the tag selects. Every branch takes its flags from the single changed field
 * with bit 0 set. invoke casts each stored argument back to the type its branch needs, so tag and
 * argument types must be paired correctly when the object is built. The second constructor fixes
 * tag 17 and stores its arguments in a different slot order, which invoke reverses.
 */
package app.preview

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.cart.ui.ArticleDetailBottomSheet
import app.helpers.AppUtils
import app.ui.helpers.AppHelpers
import app.ui.helpers.PromptHelpers
import app.ui.helpers.UiHelpers
import cartactions.ArticleActions
import com.bumptech.glide.d_2
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import composition.ContentLambda
import containers.ContainerViews
import fields.FieldModel
import fields.FieldStyle
import fields.GroupFieldModel
import fields.ListFieldModel
import fields.ToggleFieldModel
import graphics.ShapeStyle
import kotlin.jvm.internal.Lambda
import layouts.LayoutHost
import layouts.LayoutPolicy
import lazylayout.KeyedStateHolder
import lazylayout.LayoutState
import lists.ItemList
import naventries.Entry
import navhost.EntryProviders
import nodes.NodeState
import notices.NoticeModel
import optionactions.ActionsModel
import panelhost.PanelHost
import panels.PanelColors
import panels.PanelState
import panels.PanelStyle
import prompts.PromptModel
import page.actions.SingleText
import saving.StateHolder
import saving.StateRegistry
import screens.ScreenModel
import toolbar.ToolbarModel
import util.CommonViews

/**
 * Restart lambda that calls one of several three-argument composables again, chosen by [tag].
 */
class OptionsComposeLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Often a callback, but under tag 17 it holds the action lambda while the second string sits
     * in arg2.
     */
    val arg1: Any?
    val changed: kotlin.Int
    /**
     * First argument of every branch; for tags 3, 12 and 13 it is the receiver whose method is
     * called.
     */
    val arg0: Any?
    val arg2: Any?
    val tag: kotlin.Int

    /**
     * Types none of its arguments, so the casts in invoke are the only check that arg0 to arg2
     * suit tag.
     */
    constructor(
        changed: kotlin.Int,
        tag: kotlin.Int,
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
    ) : super(2) {
        this.tag = tag
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.changed = changed
    }

    /**
     * Shortcut for tag 17 that stores its third parameter in arg2 and its fourth in arg1; with
     * changed 3, "A", "B" and f, the fields become arg0 "A", arg1 f and arg2 "B".
     */
    constructor(
        changed: kotlin.Int,
        arg0: String,
        arg1: String,
        arg2: () -> Unit
    ) : this(changed, 17, arg0, arg2, arg1)

    /**
     * Ignores the incoming changedFlags and rebuilds the flags from changed with bit 0 set, so
     * changed 8 becomes updateChangedFlags(9).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // A tag outside 0 to 19, including negatives, falls through to the ProvideOwners branch,
        // where wrong argument types raise ClassCastException.
        when (tag) {
            0 -> SingleText.TitleSection(arg0 as TitleData, arg1 as () -> Unit, arg2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            1 -> LayoutHost.Host(arg0 as NodeState, arg1 as LayoutPolicy, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            2 -> CommonViews.Scrollable(arg0 as ScreenModel, arg1 as LayoutState, arg2 as ShapeStyle, composer, updateChangedFlags(changed or 1))
            // arg1 is forwarded uncast, so any value or null passes; only arg2 must be a
            // (Composer, Int) lambda, and tag 13 works the same way.
            3 -> (arg0 as KeyedStateHolder).Provide(arg1, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            4 -> ArticleDetailBottomSheet.Content(arg0 as ArticleDetailBottomSheet, arg1 as UiArticle, arg2 as ArticleActions, composer, updateChangedFlags(changed or 1))
            5 -> ContainerViews.Container(arg0 as Modifier, arg1 as PanelStyle, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            6 -> PanelHost.Panel(arg0 as PanelState, arg1 as PanelColors, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            7 -> d_2.g(arg0 as FieldModel, arg1 as FieldStyle, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            8 -> d_2.h(arg0 as ToggleFieldModel, arg1 as FieldStyle, arg2 as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            9 -> d_2.i(arg0 as ListFieldModel, arg1 as FieldStyle, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            10 -> d_2.j(arg0 as GroupFieldModel, arg1 as FieldStyle, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            11 -> AppHelpers.OptionActions(arg0 as ActionsModel, arg1 as () -> Unit, arg2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            12 -> (arg0 as ContentLambda).call(arg1, arg2, composer, updateChangedFlags(changed) or 1)
            13 -> (arg0 as StateHolder).Provide(arg1, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
            14 -> PromptHelpers.Prompt(arg0 as PromptModel, arg1 as () -> Unit, arg2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            // Unlike most branches, the Modifier comes last here, stored in arg2.
            15 -> L1_2.d(arg0 as ItemList, arg1 as (Any?) -> Unit, arg2 as Modifier, composer, updateChangedFlags(changed or 1))
            16 -> UiHelpers.Notice(arg0 as NoticeModel, arg1 as () -> Unit, arg2 as () -> Unit, composer, updateChangedFlags(changed or 1))
            // Reads arg2 before arg1, undoing the swap made by the tag-17 constructor, so that
            // example calls TextWithAction with "A", "B" and then f.
            17 -> UiHelpers.TextWithAction(arg0 as String, arg2 as String, arg1 as () -> Unit, composer, updateChangedFlags(changed or 1))
            18 -> AppHelpers.ColorPicker(arg0 as ItemList, arg1 as ColorDefinition, arg2 as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            19 -> AppUtils.Toolbar(arg0 as ToolbarModel, arg1 as () -> Unit, arg2 as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            else -> EntryProviders.ProvideOwners(arg0 as Entry, arg1 as StateRegistry, arg2 as (Composer, Int) -> Unit, composer, updateChangedFlags(changed or 1))
        }
    }
}
