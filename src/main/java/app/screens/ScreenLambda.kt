/*
 * Renders one of fifteen bar or button layouts as a two-argument composable function, picking the
 * layout from variant and wiring the captured action in as the click callback. Every branch first
 * tests the changed flags together with composer.D(), and when both hold it calls composer.R()
 * instead of rendering. Most branches resolve a title through CoverOptionsTitle.stringResource and
 * pass it, the action and an icon to ActionRowRenderer. Others draw a primary button, or an icon
 * button whose callback is cached through the composer. Variant 12 nests a variant 11 instance of
 * this same class for its trailing content.
 */
package app.screens

import Q.C_2
import Q.N_2
import Q.P_2
import Q.a1
import Q.w_2
import Y.o_2
import androidx.activity.z_2
import app.account.AccountBarContent
import app.funnel.ActionInvoker
import app.ui.compose4.CartUiKt
import app.common.CoverOptionsTitle
import app.ui.compose.ActionRowRenderer
import app.editor.compose.AppUiHelpers
import app.details.DetailIconContent
import app.editor.EditorIcons
import app.gesture.DelegatingAction
import app.pickup.PickupStringResources
import app.resources3.DrawableResources
import app.resources.StringResources
import app.snippets.ScreenIconContent
import app.ui.compose2.EditorColorSet
import app.ui.compose2.TextFieldStyle
import app.theme.ColorSchemes
import app.theme.ColorTokens
import app.theme.ThemeProvider
import lifecycle.ComposeHelpers
import com.zendesk.sdk.R
import g0.g_2
import k0.i_2
import kotlin.jvm.internal.Lambda

// Composable content for several screen bars, selected by variant
class ScreenLambda(
    @JvmField val variant: Int,
    @JvmField val action: (() -> Unit)?
) : Lambda<Unit>(2), (o_2, Int) -> Unit {

    /**
     * The unchecked casts are the values from composer.M() being treated as () -> Unit in variants
     * 7, 11 and 13.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: o_2, changed: Int) {
        when (variant) {
            // The 0xb mask keeps bits 0, 1 and 3 of changed, and the test passes only when bit 1
            // alone of those is set. For example, changed = 2 or 6 gives 2 and can lead to
            // composer.R(), while changed = 3 gives 3 and changed = 10 gives 10, so both always
            // render. The same test opens every branch below.
            0 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(R.string.app_name, composer)
                // Uses the theme's headerStyle and the app_name string; variant 8 makes the same
                // renderStyled call with w_2.a and the pickup title instead.
                ActionRowRenderer.renderStyled(ThemeProvider.current(composer).headerStyle, 0, 0, 2036, 0L, 0L, 0L, composer, title, null, action, null, null, null, false)
            }
            1 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.video_upload_error_view_title, composer)
                val icon = ComposeHelpers.uploadNavigationIcon()
                // Variants 1 and 2 share the upload navigation icon; variant 2 also passes
                // topBarColor from the composer's colour scheme where this branch passes 0L.
                ActionRowRenderer.renderWithIcon(title, null, action, icon, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2034)
            }
            2 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.video_upload_view_title, composer)
                val icon = ComposeHelpers.uploadNavigationIcon()
                // The scheme comes from the composer value for P_2.a cast to N_2, and its tokens
                // are cast to ColorTokens; either cast throws ClassCastException if the runtime
                // type differs.
                val barColor = (ColorSchemes.from(composer.m(P_2.a) as N_2).tokens as ColorTokens).topBarColor()
                ActionRowRenderer.renderWithIcon(title, null, action, icon, barColor, 0L, 0L, null, null, false, null, composer, 0, 0, 2018)
            }
            3 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.video_edition_title, composer)
                // Variants 3, 4 and 5 make the same call with the editor navigation icon and
                // differ only in their title string.
                val icon = EditorIcons.editorNavigationIcon()
                ActionRowRenderer.renderWithIcon(title, null, action, icon, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2034)
            }
            4 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.video_edit_title, composer)
                val icon = EditorIcons.editorNavigationIcon()
                ActionRowRenderer.renderWithIcon(title, null, action, icon, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2034)
            }
            5 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.option_tab_name, composer)
                val icon = EditorIcons.editorNavigationIcon()
                ActionRowRenderer.renderWithIcon(title, null, action, icon, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2034)
            }
            6 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val label = CoverOptionsTitle.stringResource(StringResources.calendar_add_event_button, composer)
                // Only this branch renders a PrimaryButton rather than a bar, using a plus icon,
                // the TRIMMING colour set and a style built from the theme's button colours, shape
                // and text style.
                val icon = android.support.v4.media.session.b_2.l0(DrawableResources.ic_plus_16, composer)
                val editorColorSet = EditorColorSet.TRIMMING
                // The TextFieldStyle is built between composer.W(-2018777537) and
                // composer.t(false); the same W-then-t(false) pairing surrounds the cached
                // callbacks in variants 7, 11 and 13.
                composer.W(-2018777537)
                val textFieldStyle = TextFieldStyle(
                    ThemeProvider.current(composer).buttonColor,
                    ThemeProvider.current(composer).buttonContentColor,
                    ThemeProvider.current(composer).buttonBorderColor,
                    z_2.G(24),
                    z_2.G(14),
                    ThemeProvider.current(composer).buttonTextStyle,
                    ThemeProvider.current(composer).buttonShape
                )
                composer.t(false)
                val modifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(i_2.a, ThemeProvider.current(composer).horizontalPadding),
                    1.0f
                )
                CartUiKt.PrimaryButton(label, action, modifier, false, textFieldStyle, editorColorSet, icon, null, null, null, composer, 0, 904)
            }
            7 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                composer.W(165705160)
                // Reads the field once into a local so the change check and the new ActionInvoker
                // both see the same action.
                val action = this.action
                val actionChanged = composer.g(action)
                var remembered = composer.M()
                // A new ActionInvoker(27, action) is built and passed to composer.h0 only when
                // composer.g(action) returns true or composer.M() returned Y.k.a; otherwise the
                // value from composer.M() is reused as the click handler.
                if (actionChanged || remembered == Y.k.a) {
                    remembered = ActionInvoker(27, action)
                    composer.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.t(false)
                // The handler goes to a1.a with the ScreenIconContent icon; variants 11 and 13
                // follow the same path with a DelegatingAction and their own icon content.
                a1.a(onClick, null, false, null, ScreenIconContent.iconContent, composer, 24576, 14)
            }
            8 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                ActionRowRenderer.renderStyled(w_2.a, 0, 0, 2036, 0L, 0L, 0L, composer, CoverOptionsTitle.stringResource(PickupStringResources.pickup_detail_title, composer), null,
                    action, null, null, null, false)
            }
            9 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                // Among the renderWithIcon calls, only variant 9 passes a null icon.
                ActionRowRenderer.renderWithIcon(CoverOptionsTitle.stringResource(com.valnoro.polabox.R.string.memory_box_account_title, composer), null, action,
                    null, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2042)
            }
            10 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val title = CoverOptionsTitle.stringResource(StringResources.choose_cover_title, composer)
                val icon = AppUiHelpers.coverNavigationIcon()
                ActionRowRenderer.renderWithIcon(title, null, action, icon, 0L, 0L, 0L, null, null, false, null, composer, 0, 0, 2034)
            }
            11 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                composer.W(-614094995)
                val action = this.action
                val actionChanged = composer.g(action)
                var remembered = composer.M()
                if (actionChanged || remembered == Y.k.a) {
                    remembered = DelegatingAction(7, action)
                    composer.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.t(false)
                a1.a(onClick, null, false, null, AccountBarContent.iconContent, composer, 24576, 14)
            }
            12 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val titleContent = AccountBarContent.titleContent
                val action = this.action
                // A null action means no trailing content at all; otherwise a variant 11
                // ScreenLambda sharing this action is wrapped by g_2.b, so its icon button calls
                // the same action. The background colour comes from the colour scheme tokens, as
                // in variant 2.
                C_2.c(titleContent, null, if (action == null) null else g_2.b(composer, 2036549842, ScreenLambda(11, action)), null,
                    (ColorSchemes.from(composer.m(P_2.a) as N_2).tokens as ColorTokens).backgroundColor(), 0L, w_2.a, composer, 6, 42)
            }
            13 -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                composer.W(448432635)
                val action = this.action
                val actionChanged = composer.g(action)
                var remembered = composer.M()
                if (actionChanged || remembered == Y.k.a) {
                    remembered = DelegatingAction(8, action)
                    composer.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.t(false)
                a1.a(onClick, null, false, null, DetailIconContent.iconContent, composer, 24576, 14)
            }
            else -> if ((changed and 0xb) == 2 && composer.D()) {
                composer.R()
            } else {
                val icon = android.support.v4.media.session.b_2.C()
                ActionRowRenderer.renderWithIcon(CoverOptionsTitle.stringResource(StringResources.autofill_view_back_button_title, composer), null, action, icon, 0L, 0L, 0L, null,
                    null, false, null, composer, 0, 0, 2034)
            }
        }
    }
}
