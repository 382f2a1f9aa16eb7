/*
 * A plain view that paints a shape over its content through a ShapeDrawer, which gets both the
 * shape and the view's size from this view.
 */
package com.valnoro.polabox.customization.album.custo.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.shape.Shape;
import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.shape.ShapeDrawer;
import com.valnoro.polabox.customization.album.custo.doublepages.template.layout.shape.Shapable;

public class ShapableView extends View implements Shapable {

	private final ShapeDrawer shapeRenderer = new ShapeDrawer();

	public ShapableView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The content is drawn first so that the shape is painted on top of it.
		super.dispatchDraw(canvas);
		shapeRenderer.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// Keeps the drawer's size in step with the view whenever the layout size changes.
		shapeRenderer.setSize(getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public void setShape(Shape shape) {
		shapeRenderer.setShape(shape);
	}
}
