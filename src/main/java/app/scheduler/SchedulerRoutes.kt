/*
 * Several route and callback bodies packed into one four-argument function. kind picks the body,
 * and first and second hold the values each body captures, cast per case. Kinds 0 and 2 to 4 show
 * the scheduler, actions, account and calendar-event screens using the third argument as the
 * composer. Kind 5 shows a back-stack entry's content. Any other kind shows an options list when
 * the second argument is true. Kind 1 is not composable: it treats the four arguments as a cart
 * item, an integer and two callbacks, and sends a product event.
 */
package app.scheduler

import Ji.v0_2
import Y.I0_2
import actions.ActionComposables
import calendarevents.CalendarEventsComposables
import com.appsamurai.storyly.data.managers.product.STRCart
import com.appsamurai.storyly.data.managers.product.STRCartItem
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import logging.AppLog
import manageaccount.ManageAccountAction
import app.storyly.layer.E0_2
import optionui.OptionItemContent
import options.OptionsState
import routing.RouteCallback
import screens.Screens
import shared.ForwardingAction
import systembars.SystemBarsController
import theme.AppDimensions
import theme.AppTheme
import app.theme.ColorPalette
import widgets.Widgets

class SchedulerRoutes(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, argument: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                val c = composer as Y.o_2
                AppLog.log("SchedulerNavigation", "Show scheduler screen", null)
                // Kind 0 colors the system bars with the theme accent color before handing second
                // to the screen call.
                val color = (AppTheme.colors(c.m(Q.P_2.a) as Q.N_2).palette as ColorPalette).accentColor()
                org.bouncycastle.crypto.engines.a_2.E(first as SystemBarsController, color)
                Bd.b_2.d(second as v0_2, null, c, 8, 2)
            }

            1 -> {
                val item = receiver as STRCartItem?
                val intValue: Int = (argument as Number).toInt()
                val onSuccess = composer as Function1<*, *>
                val onFail = changed as Function1<*, *>
                // Only a non-null item with quantity 0 becomes ProductRemoved. For example,
                // quantity 3 or a null item both give ProductUpdated.
                val event = if (item == null || item.quantity != 0) j5.a_2.ProductUpdated else j5.a_2.ProductRemoved
                val storylyView = first as N6.I_2
                // The two callbacks share the event, item, view and integer. They differ only in
                // the wrapped function and the final argument, 1 or 0.
                val successCallback = N6.r_2(event, item, onSuccess, storylyView, intValue, second as n5.n_2, 1)
                val failCallback = N6.r_2(event, item, onFail, storylyView, intValue, second as n5.n_2, 0)
                val analytics = storylyView.a
                val storylyGroupItem: E0_2? = storylyView.storylyGroupItem
                val groupData = N6.I_2.C(storylyView)
                val cart: STRCart? = storylyView.cart
                // Payload carrying the changed product under "products"
                val payloadBuilder = Xi.v_2()
                // The payload builder is filled with the changed item under "products" before a()
                // produces the payload that goes out with the event.
                Bd.a_2.F(payloadBuilder, "products", Ib.c_2(9, item, storylyView))
                val payload = payloadBuilder.a()
                // The event, group data, payload, both callbacks, cart and item all go to a single
                // call together with the view's analytics field.
                j5.l_2.e(analytics, event, storylyGroupItem, groupData, second as n5.n_2, null, payload, null, successCallback, failCallback, cart, item, 208)
            }

            2 -> {
                val c = composer as Y.o_2
                (second as Y.S).setValue(Bd.b_2.M(c))
                c.W(1258880090)
                val action = first as Function0<*>
                // Each callback is remembered and recreated only when the action changes
                val changedFirst = c.g(action)
                var rememberedFirst = c.M()
                val empty = Y.k.a
                // The three blocks differ only in their group key and the ForwardingAction tag, 2,
                // 3 or 4. All three wrap the same action, so a new action replaces all three
                // callbacks together.
                if (changedFirst || rememberedFirst == empty) {
                    rememberedFirst = ForwardingAction(2, action)
                    c.h0(rememberedFirst)
                }
                val firstAction = rememberedFirst as Function0<*>
                c.t(false)
                c.W(1258882522)
                val changedSecond = c.g(action)
                var rememberedSecond = c.M()
                if (changedSecond || rememberedSecond == empty) {
                    rememberedSecond = ForwardingAction(3, action)
                    c.h0(rememberedSecond)
                }
                val secondAction = rememberedSecond as Function0<*>
                c.t(false)
                c.W(1258884890)
                val changedThird = c.g(action)
                var rememberedThird = c.M()
                if (changedThird || rememberedThird == empty) {
                    rememberedThird = ForwardingAction(4, action)
                    c.h0(rememberedThird)
                }
                val thirdAction = rememberedThird as Function0<*>
                c.t(false)
                ActionComposables.ActionsScreen(firstAction, secondAction, thirdAction, null, c, 0, 8)
            }

            3 -> {
                val c = composer as Y.o_2
                val managerAccountActivity = first as ManageAccountActivity
                val navController = second as v3.B_2
                // Kind 3 passes two ManageAccountAction callbacks, tags 0 and 1, both bound to the
                // activity and navController, with the activity's finish as the back handler.
                Screens.ManageAccountScreen(managerAccountActivity.viewModel, managerAccountActivity::finish, ManageAccountAction(managerAccountActivity, navController, 0), ManageAccountAction(managerAccountActivity, navController, 1), null, c, 8, 16)
            }

            4 -> {
                val c = composer as Y.o_2
                val calendarEventsActivity = first as CalendarEventsActivity
                val navController = second as v3.B_2
                // Kind 4 wires deletion and selection directly to the view model through method
                // references, and closing to the activity's finish.
                CalendarEventsComposables.CalendarEventsScreen(calendarEventsActivity.viewModel, RouteCallback(29, calendarEventsActivity, navController), Y.f0_2(13, calendarEventsActivity, navController), calendarEventsActivity.viewModel::onDeleteClicked, calendarEventsActivity.viewModel::onItemSelected, calendarEventsActivity::finish, null, c, 8, 64)
            }

            5 -> {
                val entry = argument as v3.n_2
                val c = composer as Y.o_2
                val list = (second as I0_2).getValue() as List<*>
                // Kind 5 searches the list held in second for the entry and takes the last equal
                // element. If none matches, nothing is composed.
                val lastEntry = list.findLast { entry == it } as v3.n_2?
                if (lastEntry != null) {
                    val content = g0.g_2.b(c, -1425390790, of.g_2(3, lastEntry, receiver as z.g_2))
                    a0.g_2.d(lastEntry, first as h0.c_2, content, c, 456)
                }
            }

            else -> {
                val c = composer as Y.o_2
                // Any kind above 5 composes nothing when the second argument is false. When it is
                // true, it shows the options from the OptionsState in first, and each item is
                // drawn by OptionItemContent around the callback in second.
                if (argument as Boolean) {
                    val options = (first as OptionsState).options
                    val modifier = androidx.compose.foundation.layout.d_2.d(k0.i_2.a, 1.0f)
                    val bottom = AppDimensions.current(c).spacing
                    Widgets.OptionsList(2, options, androidx.compose.foundation.layout.a_2.p(modifier, AppDimensions.current(c).spacing, 0.0f, AppDimensions.current(c).spacing, bottom, 2), g0.g_2.b(c, 1997915829, OptionItemContent(5, second as Function1<*, *>)), c, 3078, 0)
                }
            }
        }
    }
}
