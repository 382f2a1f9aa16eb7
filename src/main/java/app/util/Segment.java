/*
 * Media segment that adds a media key and a parts list to the fields of MediaItem2; the full
 * constructor passes everything else to the superclass.
 */
package app.util;

import com.appsamurai.storyly.exoplayer2.common.drm.DrmInitData;

import java.util.List;

import yd.M_2;
import yd.r0_2;

/** Representation of a media segment. */
public final class Segment extends MediaItem2 {

  public final String mediaKey;

  public final M_2 parts;

  public Segment(long byteRangeOffset, String url,
      String fullSegmentEncryptionKeyUri,
      long byteRangeLength, String fullSegmentEncryptionIV
  ) {
    // Fills the remaining fields with fixed values: no initialization segment or DRM data, zero
    // duration, discontinuity sequence -1, start time -9223372036854775807L, no gap tag and r0_2.e
    // as parts.
    this(url, null, "", 0L, -1, -9223372036854775807L,
        null, fullSegmentEncryptionKeyUri, fullSegmentEncryptionIV,
        byteRangeOffset, byteRangeLength, false, r0_2.e);
  }

  public Segment(String url, Segment initializationSegment,
      String mediaKey, long durationSecs, int relativeDiscontinuitySequence,
      long relativeStartTimeUs, DrmInitData drmInitData, String fullSegmentEncryptionKeyUri,
      String fullSegmentEncryptionIV, long byteRangeOffset, long byteRangeLength,
      boolean hasGapTag, List parts) {
    super(
        url,
        initializationSegment,
        durationSecs,
        relativeDiscontinuitySequence,
        relativeStartTimeUs,
        drmInitData,
        fullSegmentEncryptionKeyUri,
        fullSegmentEncryptionIV,
        byteRangeOffset,
        byteRangeLength,
        hasGapTag);
    this.mediaKey = mediaKey;
    this.parts = M_2.o(parts);
  }
}
