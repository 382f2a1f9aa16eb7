/*
 * Holds the recap layout's views so the fragment can read them through public final fields; the
 * class looks up nothing itself and only stores what its constructor is given. The root is the
 * CoordinatorLayout, which getRoot returns for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** The views of the checkout recap (layout fragment_recap), in the order RecapFragment finds them. */
public final class CartBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton login;
    public final MaterialButton cta;
    public final CheckBox giftCheckbox;
    /**
     * ivStep1 through ivVerticalDottedLine2 are four fields of one type, so only the argument
     * order tells them apart.
     */
    public final ImageView ivStep1;
    public final ImageView ivStep2;
    public final ImageView ivVerticalDottedLine;
    public final ImageView ivVerticalDottedLine2;
    public final ConstraintLayout layoutCart;
    public final CircularProgressIndicator loader;
    public final View overlayBackground;
    /**
     * recapBody and recapPayment are ComposeViews, so their content comes from Compose code set on
     * them, not from the layout's own views.
     */
    public final ComposeView recapBody;
    public final ComposeView recapPayment;
    public final NestedScrollView scrollViewContainer;
    public final Toolbar toolbar;
    public final TextView tvCaution;
    public final TextView cautionLink;
    public final TextView tvNbArticle;
    public final TextView tvTotalPrice;
    public final FrameLayout webviewContainer;

    /**
     * Each argument goes to the field of the same name. Many neighbouring parameters share a type
     * (four ImageViews, two ComposeViews, four TextViews), so a caller that swaps two of them
     * still compiles and binds the wrong view.
     */
    public CartBinding(CoordinatorLayout root, MaterialButton login, MaterialButton cta, CheckBox giftCheckbox,
            ImageView ivStep1, ImageView ivStep2, ImageView ivVerticalDottedLine, ImageView ivVerticalDottedLine2,
            ConstraintLayout layoutCart, CircularProgressIndicator loader, View overlayBackground,
            ComposeView recapBody, ComposeView recapPayment, NestedScrollView scrollViewContainer, Toolbar toolbar,
            TextView tvCaution, TextView cautionLink, TextView tvNbArticle, TextView tvTotalPrice,
            FrameLayout webviewContainer) {
        this.root = root;
        this.login = login;
        this.cta = cta;
        this.giftCheckbox = giftCheckbox;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivVerticalDottedLine = ivVerticalDottedLine;
        this.ivVerticalDottedLine2 = ivVerticalDottedLine2;
        this.layoutCart = layoutCart;
        this.loader = loader;
        this.overlayBackground = overlayBackground;
        this.recapBody = recapBody;
        this.recapPayment = recapPayment;
        this.scrollViewContainer = scrollViewContainer;
        this.toolbar = toolbar;
        this.tvCaution = tvCaution;
        this.cautionLink = cautionLink;
        this.tvNbArticle = tvNbArticle;
        this.tvTotalPrice = tvTotalPrice;
        this.webviewContainer = webviewContainer;
    }

    /**
     * Declared with the narrower return type, so callers get the CoordinatorLayout without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
