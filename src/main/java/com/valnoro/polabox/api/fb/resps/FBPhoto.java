/*
 * Describes one photo with its main source, its size and alternative renditions; the URL getters
 * pick the smallest rendition whose shorter side still exceeds a requested minimum, and fall back
 * to the main source otherwise.
 */
package com.valnoro.polabox.api.fb.resps;

import java.util.Arrays;

public class FBPhoto {

	private String id;
	private String source;
	private ImageSource[] images;
	private String picture;
	private String link;
	private FBAlbums.FBAlbumsData album;
	private int height;
	private int width;
	private String created_time;

	/**
	 * Starts from the main source, then keeps any rendition whose shorter side is above minSize
	 * and below the best so far. Example: main 960x720, minSize 300, renditions 480x360 and
	 * 320x240: 360 qualifies, 240 does not, so 480x360 is returned.
	 */
	private ImageSource getChosenSizePicture(int minSize) {

		ImageSource chosenSize = new ImageSource(source, width, height);

		int chosenSizeMaxDim = Math.min(height, width);

		for (ImageSource image : images) {
			int imageMaxDim = Math.min(image.height, image.width);
			// Both comparisons are strict, so a shorter side equal to minSize, or equal to the
			// current best, is not taken.
			if (imageMaxDim > minSize && imageMaxDim < chosenSizeMaxDim) {
				chosenSize = image;
				chosenSizeMaxDim = imageMaxDim;
			}
		}

		return chosenSize;
	}

	public String getPicture() {
		return picture;
	}

	public String getLargeUrl(int minSize) {
		return getChosenSizePicture(minSize).source;
	}

	public String getMediumUrl(int minSize) {
		return getChosenSizePicture(minSize).source;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public String getId() {
		return id;
	}

	public FBAlbums.FBAlbumsData getAlbum() {
		return album;
	}

	@Override
	public String toString() {
		return "FBPhoto{" +
				"id='" + id + '\'' +
				", images=" + Arrays.toString(images) +
				", link='" + link + '\'' +
				", source='" + source + '\'' +
				'}';
	}


	public static class ImageSource {
		int height;
		String source;
		int width;

		public ImageSource(String source, int width, int height) {
			this.height = height;
			this.source = source;
			this.width = width;
		}

		@Override
		public String toString() {
			return "ImageSource{" +
					"height=" + height +
					", source='" + source + '\'' +
					", width=" + width +
					'}';
		}
	}
}
