/*
 * Immutable record of a CustoPhoto with the scale factor and text set for it at construction.
 */
package app.custo.content;

import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;

public final class PhotoPlacement {
	public final CustoPhoto photo;
	public final double scale;
	public final String text;

	public PhotoPlacement(
			final CustoPhoto photo,
			final double scale,
			final String text
	) {
		this.photo = photo;
		this.scale = scale;
		this.text = text;
	}
}
