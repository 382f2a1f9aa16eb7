/*
 * Shows photo content and, when showNotification is true, a banner with a localized notice. The
 * content gets whether state holds Visibility.VISIBLE and a StateAction over state as its toggle.
 * The notice text comes from the page name's singular or, when that is null, from type. It is
 * shown in DeleteArticleDialog with onClick.
 */
package app.custo.ui

import Y.S
import android.content.Context
import app.R
import com.lanbedor.shared.custo.model.CustoType
import common.StateAction
import dialog.DeleteArticleDialog
import editor.Visibility
import kotlin.jvm.internal.Lambda
import kustom.option.model.PageName
import textedition.ShowPhotoContent
import theme.Dimens

class PersonalizeNotificationComposable(private val state: S<Any?>, private val items: List<Any?>, private val count: Int,
                                        private val tags: List<Any?>, private val state2: S<Any?>, private val content: Function2<Any?, Any?, Unit>,
                                        private val onSelect: Function1<Any?, Unit>, private val showNotification: Boolean,
                                        private val personalization: PageName, private val type: CustoType, private val onClick: Function0<Unit>) :
    Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p3: Any?, p4: Any?) {
        val it = p1 as F.V_2
        val composer = p3 as Y.o_2
        val intValue: Int = (p4 as Number).toInt()
        // Skips recomposition when the padding values are unchanged
        val dirty: Int = if ((intValue and 0xe) == 0) intValue or (if (composer.g(it)) 4 else 2) else intValue
        if ((dirty and 0x5b) == 18 && composer.D()) {
            composer.R()
            return
        }
        val z2: Boolean = state.value == Visibility.VISIBLE
        composer.W(-700490361)
        val z: Boolean = composer.g(state)
        var rememberedValue: Any? = composer.M()
        // StateAction is rebuilt when composer.g(state) is true or M() returns Y.k.a; otherwise
        // the stored object is reused.
        if (z || rememberedValue === Y.k.a) {
            rememberedValue = StateAction(state, 8)
            composer.h0(rememberedValue)
        }
        val onToggle = rememberedValue as Function0<Unit>
        composer.t(false)
        val modifier: k0.i_2 = k0.i_2.a
        // Only the content modifier uses the F.V_2 argument; the banner starts again from
        // k0.i_2.a.
        val contentModifier: k0.l_2 = androidx.compose.foundation.layout.a_2.k(modifier, it).c(androidx.compose.foundation.layout.d_2.c)
        ShowPhotoContent(z2, items, count, tags, state2, content, onSelect, onToggle, contentModifier, composer, 28736, 0)
        if (showNotification) {
            val obj38: Context = composer.m(G0.U_2.b) as Context
            val singular: String? = personalization.singular
            val str: String?
            if (singular != null) {
                // A non-null singular is formatted into the generic message, and type is then not
                // consulted.
                str = obj38.getString(R.string.text_edition_personalize_notification, singular)
            } else {
                // The book and calendar types give null, so the dialog receives no text.
                str = when (type) {
                    CustoType.PRINT -> obj38.getString(R.string.text_edition_personalize_notification_print)
                    CustoType.MURAL -> obj38.getString(R.string.text_edition_personalize_notification_mural)
                    CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_LAYFLAT, CustoType.BOOK_HORIZONTAL_SPIRAL, CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> null
                }
            }
            val bannerModifier: k0.l_2 = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, Dimens.current(composer).medium, 0.0f, 0.0f, 13),
                Dimens.current(composer).medium, 0.0f, 2
            )
            DeleteArticleDialog(bannerModifier, null, str, onClick, null, null, 0L, EditorIcons.iconPlaceholder, composer, 12582912, 114)
        }
    }
}
