/*
 * Describes one photo: its default source and size, and an array of alternative renditions.
 * getLargeUrl and getMediumUrl share one size search, so the same minSize gives both the same URL.
 */
package com.lanbedor.api.facebook.resps;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class FBPhoto {

    private FBAlbums.FBAlbumsData album;

    private String created_time;

    private int height;

    private String id;

    private ImageSource[] images;

    private String link;

    private String picture;
    private String source;

    private int width;

    @Keep
    public static class ImageSource {

        int height;
        String source;
        int width;

        public ImageSource(String source, int width, int height){
            this.height = height;
            this.source = source;
            this.width = width;
        }

        public String toString() {
            return "ImageSource{" +
                    "height=" + height +
                    ", source='" + source + '\'' +
                    ", width=" + width +
                    '}';
        }
    }

    /**
     * Returns the image whose shorter side is the smallest one still above
     * minSize and below the default source's shorter side.
     * Falls back to the default source when no image qualifies.
     */
    private ImageSource getChosenSizePicture(int minSize) {
        // Seeding with the default source means it is returned when no rendition qualifies, and
        // min starts as its shorter side.
        ImageSource chosen = new ImageSource(source, width, height);
        int min = Math.min(height, width);

        // Throws NullPointerException if images is null. Example: default 800x600 gives min 600,
        // minSize 100, renditions 480x360 and 130x100; 360 is taken, 100 fails the strict test, so
        // 480x360 wins.
        for (ImageSource entry: images) {
            int sizes = Math.min(entry.height, entry.width);
            // Both tests are strict, so a side equal to minSize is skipped, and on ties the
            // earlier entry stays.
            if (sizes > minSize && sizes < min) {
                chosen = entry;
                min = sizes;
            }
        }
        return chosen;
    }

    public FBAlbums.FBAlbumsData getAlbum() {
        return album;
    }

    public String getCreatedTime() {
        return created_time;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLargeUrl(int minSize) {
        return getChosenSizePicture(minSize).source;
    }

    public String getMediumUrl(int minSize) {
        return getChosenSizePicture(minSize).source;
    }

    public String getPicture() {
        return picture;
    }

    public int getWidth() {
        return width;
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
}
