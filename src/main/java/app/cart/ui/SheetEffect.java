/*
 * Reacts to cart effects for a bottom sheet. create binds each effect to a fresh instance, and
 * invokeSuspend then either fills the sheet's compose view with dialog content or dismisses the
 * sheet. The body never suspends, so invoke runs it directly and hands back x_2.a.
 */
package app.cart.ui;

import G0.v0_2;

import cart.CartEffect;
import cart.DismissEffect;
import cart.ShowContentEffect;

import androidx.compose.ui.platform.ComposeView;

import kotlin.coroutines.Continuation;
import bh.a_2;
import app.coroutines.i_2;
import databinding.SeasonBinding;
import g0.b_2;
import jh.n_2;
import lifecycle.ComposeHelpers;
import Wg.x_2;

public final class SheetEffect extends i_2 implements n_2 {

    /**
     * The effect being handled. Only create sets it, and invokeSuspend reads it as a CartEffect.
     */
    public Object type;
    public final ArticleDetailBottomSheet sheet;

    public SheetEffect(ArticleDetailBottomSheet articleDetailBottomSheet, Continuation continuation) {
        super(2, continuation);
        this.sheet = articleDetailBottomSheet;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per effect keeps the shared sheet but gives each run its own type value.
        SheetEffect dismissEditMediaArticle = new SheetEffect(sheet, continuation);
        dismissEditMediaArticle.type = obj;
        return dismissEditMediaArticle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SheetEffect dismissEditMediaArticle = (SheetEffect) create((CartEffect) obj, (Continuation) obj2);
        x_2 article = x_2.a;
        // The body's own result is ignored; invoke returns x_2.a whichever branch ran.
        dismissEditMediaArticle.invokeSuspend(article);
        return article;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(value);
        CartEffect listSelectionFragment$EditCommentAction = (CartEffect) type;
        ArticleDetailBottomSheet listSelectionFragment = sheet;
        listSelectionFragment.getClass();
        if (listSelectionFragment$EditCommentAction instanceof ShowContentEffect) {
            SeasonBinding fragContainedCloseBinding = listSelectionFragment.binding;
            // A null binding or a null compose view leaves nothing to draw into, so the effect is
            // dropped without error.
            if (fragContainedCloseBinding == null) {
                return x_2.a;
            }
            ComposeView composeView = (ComposeView) fragContainedCloseBinding.composeView;
            if (composeView == null) {
                return x_2.a;
            }
            composeView.setViewCompositionStrategy(v0_2.b);
            composeView.setContent(
                new b_2(
                    -732463708, true,
                    new ArticleDialogContent(composeView, listSelectionFragment, 3)
                )
            );
        } else if (listSelectionFragment$EditCommentAction instanceof DismissEffect) {
            // Any other CartEffect fails both instanceof checks and is ignored.
            listSelectionFragment.dismiss();
        }
        return x_2.a;
    }
}
