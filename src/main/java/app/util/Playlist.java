package app.util;

import com.appsamurai.storyly.exoplayer2.common.drm.DrmInitData;

import java.util.List;
import java.util.Map;

import yd.M_2;
import yd.P_2;
import yd.t_2;

/** Represents a media playlist. */
public final class Playlist extends BasePlaylist {
  /** Returns this playlist; the stream keys are not applied. */
  @Override
  public final Object copy(List streamKeys) {
    return this;
  }

  public final boolean hasProgramDate;
  public final DrmInitData drmInitData;
  public final M_2 segments;
  public final int versionNumber;
  public final P_2 renditionReports;
  public final long durationUs;
  public final M_2 trailingParts;
  public final boolean hasEndList;
  public final boolean isLive;
  public final long partTargetDurationUs;
  public final boolean hasDiscontinuity;
  public final long segmentCount;
  public final long startTimeUs;
  public final long holdBackUs;
  public final long startOffsetUs;
  public final DateCellRepository serverControl;
  public final boolean preciseStart;
  public final int targetDurationUs;
  public final int mediaSequence;

  /**
   * @param startOffsetUs See {@link #startOffsetUs}.
   * @param startTimeUs See {@link #startTimeUs}.
   * @param hasDiscontinuity See {@link #hasDiscontinuity}.
   * @param isLive See {@link #isLive}.
   * @param targetDurationUs See {@link #targetDurationUs}.
   * @param mediaSequence See {@link #mediaSequence}.
   * @param versionNumber See {@link #versionNumber}.
   * @param holdBackUs See {@link #holdBackUs}.
   * @param partTargetDurationUs See {@link #partTargetDurationUs}.
   * @param isMaster See {@link #isMaster}.
   * @param hasProgramDate See {@link #hasProgramDate}.
   * @param hasEndList See {@link #hasEndList}.
   * @param drmInitData See {@link #drmInitData}.
   * @param segments See {@link #segments}.
   * @param trailingParts See {@link #trailingParts}.
   * @param serverControl See {@link #serverControl}.
   * @param renditionReports See {@link #renditionReports}.
   */
  public Playlist(
      int mediaSequence,
      String baseUrl,
      List items,
      long startOffsetUs,
      boolean hasDiscontinuity,
      long startTimeUs,
      boolean isLive,
      int targetDurationUs,
      long segmentCount,
      int versionNumber,
      long partTargetDurationUs,
      long holdBackUs,
      boolean isMaster,
      boolean hasEndList,
      boolean hasProgramDate,
      DrmInitData drmInitData,
      List segments,
      List trailingParts,
      DateCellRepository serverControl,
      Map renditionReports) {
    super(isMaster, items, baseUrl);
    this.mediaSequence = mediaSequence;
    this.startTimeUs = startTimeUs;
    this.hasDiscontinuity = hasDiscontinuity;
    this.isLive = isLive;
    this.targetDurationUs = targetDurationUs;
    this.segmentCount = segmentCount;
    this.versionNumber = versionNumber;
    this.partTargetDurationUs = partTargetDurationUs;
    this.holdBackUs = holdBackUs;
    this.hasEndList = hasEndList;
    this.hasProgramDate = hasProgramDate;
    this.drmInitData = drmInitData;
    this.segments = M_2.o(segments);
    this.trailingParts = M_2.o(trailingParts);
    this.renditionReports = P_2.b(renditionReports);
    // The duration ends where an element of trailingParts ends, else one from segments, else it is
    // 0. Trailing parts always win when present. Both lists are read with isEmpty, so neither may
    // be null.
    if (!trailingParts.isEmpty()) {
      MediaItem2 part = (AddressFragment) t_2.l(trailingParts);
      // durationUs must be set before startOffsetUs below, because the clamp reads it. Example:
      // relativeStartTimeUs 20000000 plus durationUs 6000000 gives 26000000.
      this.durationUs = part.relativeStartTimeUs + part.durationUs;
    } else if (!segments.isEmpty()) {
      MediaItem2 segment = (Segment) t_2.l(segments);
      this.durationUs = segment.relativeStartTimeUs + segment.durationUs;
    } else {
      this.durationUs = 0;
    }
    // -9223372036854775807L is kept as is; other offsets are clamped to the playlist's end.
    this.startOffsetUs =
        startOffsetUs != -9223372036854775807L
        ? startOffsetUs >= 0 ? Math.min(durationUs, startOffsetUs)
            : Math.max(0, durationUs + startOffsetUs)
        : -9223372036854775807L;
    // Reads the raw argument, not the clamped field, so any negative offset gives false, the
    // sentinel included.
    this.preciseStart = startOffsetUs >= 0;
    this.serverControl = serverControl;
  }
}
