/*
 * Builds an editing toolbar from icon buttons and pop-up item groups for fonts, colors and
 * color/pattern backgrounds, and picks which of them appear from styled attributes read at
 * construction. Clicking the font or color icon toggles its group: an open group in the groups
 * list is hidden first, and the new one opens when that hide ends, resizing the toolbar and
 * centering a caret under the icon. The flipped attribute turns the scale animations off and
 * places groups above the icons. Owners register listeners with the setOn... methods, and each
 * choice is forwarded with the index captured at registration.
 */
package com.valnoro.polabox.views.custo.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.valnoro.polabox.R;
import com.valnoro.polabox.Styleables;
import com.valnoro.polabox.customization.prints.backgrounds.PrintColor;
import com.valnoro.polabox.customization.prints.backgrounds.Pattern2;
import com.valnoro.polabox.datamodel.entity.article.PageData;
import com.valnoro.polabox.fragments.custom.basic.CustoBackground;
import com.valnoro.polabox.handlers.tool.listeners.ColorToolListener;
import com.valnoro.polabox.handlers.tool.listeners.DeleteToolListener;
import com.valnoro.polabox.handlers.tool.listeners.FontToolListener;
import com.valnoro.polabox.handlers.tool.listeners.ImageToolListener;
import com.valnoro.polabox.handlers.tool.listeners.PrintToolListener;
import com.valnoro.polabox.handlers.tool.listeners.RotateToolListener;
import com.valnoro.polabox.ui.animations.ScaleAnimation;
import com.valnoro.polabox.utils.enums.enumcustom.ColorKt;

import common.custo.fonts.model.AlbumFont;

import java.util.ArrayList;

public class ToolBarView extends RelativeLayout {


    /**
     * Added to the icons container height to get the expanded height that a group is shown at.
     */
    private final int toolbarHeight;
    private View caretView;
    private View fontButton;
    private View colorButton;
    private View rotateButton;
    private View deleteButton;
    private ViewGroup iconsContainer;


    /**
     * Groups that toggle and hide logic can reach, in registration order; hideFirstVisibleGroup
     * hides the first one that is not GONE.
     */
    private final ArrayList<ToolGroupView> groups = new ArrayList<>();
    private TypefaceGroupView fontGroup;
    private ColorGroupView colorGroup;
    private ColorAndPatternGroupView colorPatternGroup;

    private View separator;
    /**
     * Read from attribute index 3; when true, every show and hide runs without animation and the
     * icons are laid out below the open group.
     */
    private boolean flipped;

    public ToolBarView(Context context, AttributeSet attrs) {

        super(context, attrs);
        toolbarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.global_toolbar_height);
        initAttributes(context, attrs);
    }

    /**
     * Background images disable the font button, as patterns do; only a plain color choice
     * re-enables it.
     */
    private void showImageTool(int index, ImageToolListener imageListener, CustoBackground.Image image) {
        disableView(fontButton);
        imageListener.onImageChosen(index, image);
    }

    private void showColorTool(int index, ColorToolListener colorListener, CustoBackground.Color o) {
        fontButton.setEnabled(true);
        colorListener.onColorChosen(index, o);
    }

    private void showPrintTool(int index, PrintToolListener printListener, Pattern2 pattern) {
        disableView(fontButton);
        printListener.onPrintChosen(index, pattern);
    }

    /**
     * Adds the rule to each group's existing params; the cast requires them to be
     * RelativeLayout.LayoutParams.
     */
    private void alignGroups(int aligner, int anchor, ArrayList<ToolGroupView> groups) {
        for (View view : groups) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.addRule(aligner, anchor);
        }
    }

    private void rotateCaret(int rotation, int aligner, int anchor) {
        caretView.setRotation(rotation);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) caretView.getLayoutParams();
        params.addRule(aligner, anchor);
    }

    /**
     * Passes the inverse of the flag to setDisabled; initAttributes passes flipped, so a
     * non-flipped bar gets setDisabled(true) on its groups and a flipped one setDisabled(false).
     */
    private void setGroupsEnabled(boolean disableGroups, ArrayList<ToolGroupView> groups) {
        for (ToolGroupView group : groups) {
            group.setDisabled(!disableGroups);
        }
    }

    /**
     * With animate set, a 200 ms ScaleAnimation runs from fromY to toY and is started on this
     * toolbar. Without it, the listener's start and end callbacks fire at once with a null
     * Animation, so callers reach the same final state synchronously and must not use that
     * argument.
     */
    private void animateScale(final Animation.AnimationListener listener, View view, float fromY, float toY, boolean animate) {

        if (animate) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(view, fromY, toY, view.getWidth(), view.getWidth());
            scaleAnimation.setDuration(200);
            if (listener != null) {
                scaleAnimation.setAnimationListener(listener);
            }
            startAnimation(scaleAnimation);
        } else {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
        }
    }

    /**
     * Grows the toolbar from its current height to the icons height plus toolbarHeight; the group
     * turns visible at the start so it is laid out during the scale.
     */
    private void showGroup(final ToolGroupView group, final View anchor, boolean animate) {
        animateScale(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                group.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                caretView.setVisibility(VISIBLE);
                // Centers the caret on the anchor with integer division: an anchor at x 100 that
                // is 48 wide, with a 16-wide caret, gives 100 + (48 - 16) / 2 = 116.
                caretView.setX(anchor.getX() + (anchor.getWidth() - caretView.getWidth()) / 2);

                // Flipped bars put the icons container below the group; otherwise the group is
                // moved down by the icons height so it sits under them.
                if (flipped) {
                    ((LayoutParams) iconsContainer.getLayoutParams()).addRule(BELOW, group.getId());
                } else {
                    group.setY(iconsContainer.getHeight());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, this, getHeight(), iconsContainer.getHeight() + toolbarHeight, animate);
    }

    /**
     * Must run after the layout is inflated; only the font and color buttons get click handlers
     * here, while delete and rotate wait for setOnDeleteClick and setOnRotateClick.
     */
    private void bindViews() {
        caretView = findViewById(R.id.tool_caret);

        fontButton = findViewById(R.id.tool_icon_font);

        colorButton = findViewById(R.id.tool_icon_color);
        rotateButton = findViewById(R.id.tool_icon_rotate);
        deleteButton = findViewById(R.id.tool_bar_delete);

        iconsContainer = findViewById(R.id.tool_bar_icons_container);

        fontGroup = findViewById(R.id.tool_font_bar);
        colorGroup = findViewById(R.id.tool_color_bar);
        colorPatternGroup = findViewById(R.id.tool_color_pattern_bar);

        separator = findViewById(R.id.toolbar_separator);


        fontButton.setOnClickListener(this::onFontButtonClick);
        colorButton.setOnClickListener(this::onColorButtonClick);
    }


    private void disableView(View v) {
        v.setEnabled(false);
    }

    /**
     * Closes the group if it is VISIBLE; otherwise the opening is chained behind the hide of
     * whichever registered group is open, so that hide finishes before this one expands.
     */
    private void toggleGroup(final ToolGroupView group, final View anchor) {

        if (isGroupVisible(group)) {
            hideGroup(group, null, !flipped);
        } else {
            // show the group once any other visible group is hidden
            boolean hiding = hideFirstVisibleGroup(groups, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showGroup(group, anchor, !flipped);
                }
            });

            // No group was open, so nothing will call the chained listener and the group opens
            // directly.
            if (!hiding) {
                showGroup(group, anchor, !flipped);
            }

        }
    }


    /**
     * Shrinks the toolbar back to the icons container height. The end listener is called with a
     * null Animator before the group and caret are hidden, and the hide runs whether or not the
     * group was showing.
     */
    private void hideGroup(ToolGroupView group, final Animator.AnimatorListener endListener, boolean animate) {

        animateScale(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (endListener != null) {
                    endListener.onAnimationEnd(null);
                }
                group.setVisibility(GONE);
                caretView.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (endListener != null) {
                    endListener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, this, getHeight(), iconsContainer.getHeight(), animate);
    }

    /**
     * Returns true when a hide was started, which tells toggleGroup that the end listener will
     * open the next group; an INVISIBLE group counts here, though isGroupVisible treats it as
     * closed.
     */
    private boolean hideFirstVisibleGroup(ArrayList<ToolGroupView> groups, Animator.AnimatorListener endListener) {
        for (ToolGroupView group : groups) {
            if (group.getVisibility() != View.GONE) {
                hideGroup(group, endListener, !flipped);
                return true;
            }
        }
        return false;
    }


    /**
     * Inflates and binds first because every flag below touches the bound views; the
     * LayoutTransition animates the visibility changes that follow.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        inflate(context, R.layout.layout_tool_bar_view, this);
        bindViews();
        setLayoutTransition(new LayoutTransition());
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ToolBarView, 0, 0);

        // Attribute indexes: 0 shows the separator, 1 is the feature mask, 2 selects mosaic colors
        // when it equals 1, and 3 is flipped.
        boolean showSeparator = a.getBoolean(0, false);
        if (showSeparator) {
            separator.setVisibility(VISIBLE);
        }

        // Mask bits are 1 color, 2 font, 4 rotate, 16 delete and 32 color/pattern. For mask 33 the
        // color group is registered, then the color/pattern branch overwrites the button tag, so
        // the color button opens the color/pattern group while both groups stay in the list.
        int mask = a.getInt(1, 0);

        boolean showColor = (mask & 1) == 1;
        boolean showFont = (mask & 2) == 2;
        boolean showColorPattern = (mask & 32) == 32;
        boolean showRotate = (mask & 4) == 4;
        boolean showDelete = (mask & 16) == 16;
        boolean useMosaicColor = a.getInt(2, 0) == 1;

        if (useMosaicColor) {
            colorGroup.setItems(ColorKt.getColorsForMosaic());
        }
        if (showColor) {
            showColorGroup();
        }

        if (showColorPattern) {
            colorButton.setVisibility(VISIBLE);
            colorButton.setTag(colorPatternGroup);
            groups.add(colorPatternGroup);
        }

        if (showFont) {
            showFontGroup();
        }

        if (showDelete) {
            deleteButton.setVisibility(VISIBLE);
        }
        if (showRotate) {
            showRotateButton();
        }

        // Read after the groups are registered so the enabling and alignment below cover all of
        // them.
        flipped = a.getBoolean(3, false);

        int id = iconsContainer.getId();
        setGroupsEnabled(flipped, groups);


        if (!flipped) {
            alignGroups(BELOW, id, groups);
        }

        // When flipped, the caret is turned 180 degrees and aligned to the top of the icons;
        // otherwise it is aligned to their bottom.
        if (flipped) {
            rotateCaret(180, ALIGN_TOP, id);
        } else {
            rotateCaret(0, ALIGN_BOTTOM, id);
        }

        // Releases the TypedArray, so no attribute can be read after this.
        a.recycle();
    }

    private boolean isGroupVisible(ToolGroupView group) {
        return group.getVisibility() == VISIBLE;
    }

    /**
     * Checks Pattern2 before PrintColor and Image; the PrintColor branch casts to
     * CustoBackground.Color, and any other type is ignored.
     */
    private void dispatchTool(int index, PrintToolListener printListener, ColorToolListener colorListener, ImageToolListener imageListener, Object tool) {
        if (tool instanceof Pattern2) {
            showPrintTool(index, printListener, (Pattern2) tool);
        } else if (tool instanceof PrintColor) {
            showColorTool(index, colorListener, (CustoBackground.Color) tool);
        } else if (tool instanceof CustoBackground.Image) {
            showImageTool(index, imageListener, (CustoBackground.Image) tool);
        }
    }

    void onColorButtonClick(View colorButton) {
        // A ToolGroupView must already be set as this button's tag, by showColorGroup or the
        // color/pattern attribute, before a click.
        this.toggleGroup((ToolGroupView) colorButton.getTag(), colorButton);
    }

    void onFontButtonClick(View fontButton) {
        this.toggleGroup(fontGroup, fontButton);
    }

    public void setColorPatterns(Object[] patterns) {
        colorPatternGroup.setItems(patterns);
    }

    public void setOnColorPatternChosen(int pageIndex, final ColorToolListener colorListener, final PrintToolListener printListener, final ImageToolListener imageListener) {
        // pageIndex is fixed when the listener is set; call again to route choices for another
        // page.
        colorPatternGroup.setOnToolChosenListener(o -> dispatchTool(pageIndex, printListener, colorListener, imageListener, o));
    }

    public void setOnColorChosen(final int index, final ColorToolListener listener) {
        colorGroup.setOnToolChosenListener(color -> listener.onColorChosen(index, color));
    }

    public void setOnFontChosen(final int index, final FontToolListener listener) {
        fontGroup.setOnToolChosenListener(a -> listener.onFontChosen(index, a));
    }

    public void setOnDeleteClick(final int index, final DeleteToolListener listener) {
        // Delete and rotate forward only the captured index, with no payload.
        deleteButton.setOnClickListener(v -> listener.onDeleteClicked(index));
    }

    public void setOnRotateClick(final int index, final RotateToolListener listener) {
        rotateButton.setOnClickListener(v -> listener.onRotateClicked(index));
    }

    public void showDeleteButton() {
        deleteButton.setVisibility(VISIBLE);
    }


    public void showColorGroup() {
        // Registers the group for toggling and hideAnyGroup, and points the color button's tag at
        // it, replacing a color/pattern tag.
        groups.add(colorGroup);
        colorButton.setVisibility(VISIBLE);
        colorButton.setTag(colorGroup);
    }

    public void showDeleteIcon() {
        deleteButton.setVisibility(VISIBLE);
    }

    /**
     * Unlike showColorGroup, no tag is set, because the font button always toggles fontGroup.
     */
    public void showFontGroup() {
        fontButton.setVisibility(VISIBLE);
        groups.add(fontGroup);
    }

    public void showRotateButton() {
        rotateButton.setVisibility(VISIBLE);
    }

    public void hideAnyGroup() {
        // Hides only the first open group in list order, with no follow-up.
        hideFirstVisibleGroup(groups, null);
    }

    public void hideColorGroup() {
        // Unregistered before hiding, so hideAnyGroup and later toggles skip it.
        groups.remove(colorGroup);
        colorButton.setVisibility(GONE);
        hideGroup(colorGroup, null, !flipped);
    }

    public void hideDeleteButton() {
        deleteButton.setVisibility(GONE);
    }

    public void hideFontGroup() {
        fontButton.setVisibility(GONE);
        groups.remove(fontGroup);
        hideGroup(fontGroup, null, !flipped);
    }

    public void hideRotateButton() {
        rotateButton.setVisibility(GONE);
    }

    public void hideDeleteIcon() {
        deleteButton.setVisibility(GONE);
    }

    public void setColor(CustoBackground.Color color) {
        colorGroup.setSelected(color);
    }

    public void bindPageData(PageData pageData) {
        CustoBackground bgImage = pageData.getBackground();
        // Pattern and image backgrounds disable the font button; other backgrounds leave it as it
        // was, since only a color choice re-enables it.
        if (bgImage instanceof Pattern2 || bgImage instanceof CustoBackground.Image) {
            disableView(fontButton);
        }
        colorPatternGroup.setSelected(bgImage);
    }

    public void setTypeface(AlbumFont albumFont) {
        fontGroup.setSelected(albumFont);
    }
}
