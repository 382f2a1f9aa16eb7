/*
 * Supplies the font choices for a tool group, one item view for each AlbumFont in the full font
 * list.
 */
package com.valnoro.polabox.views.custo.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.valnoro.polabox.R;

import common.custo.fonts.model.AlbumFont;

public class TypefaceGroupView extends ToolGroupView<AlbumFont> {

    public TypefaceGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Tool<AlbumFont> createItemView(LayoutInflater inflater, AlbumFont font) {
        // Inflated without attaching to this view; the layout's root must be a Tool for the cast
        // to succeed.
        return (Tool<AlbumFont>) inflater.inflate(R.layout.tool_font_layout, this, false);
    }

    @Override
    protected AlbumFont[] getItems() {
        return AlbumFont.Companion.getAll();
    }
}
