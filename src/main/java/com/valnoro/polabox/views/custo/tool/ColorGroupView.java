/*
 * Supplies the color swatches for a tool group, one item view per color, filled from the pola
 * color list.
 */
package com.valnoro.polabox.views.custo.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.valnoro.polabox.R;
import com.valnoro.polabox.fragments.custom.basic.CustoBackground;
import com.valnoro.polabox.utils.enums.enumcustom.ColorKt;

public class ColorGroupView extends ToolGroupView<CustoBackground.Color> {

    public ColorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Tool<CustoBackground.Color> createItemView(LayoutInflater inflater, CustoBackground.Color color) {
        // Inflates without attaching to this view; the layout's root must be a Tool or the cast
        // fails.
        return (Tool<CustoBackground.Color>) inflater.inflate(R.layout.tool_color_layout, this, false);
    }

    @Override
    protected CustoBackground.Color[] getItems() {
        // ToolBarView swaps these for the mosaic colors through setItems when its color-mode
        // attribute asks for it.
        return ColorKt.getColorsForPola();
    }
}
