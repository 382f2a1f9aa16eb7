/*
 * Holds a playlist of variants and their audio, subtitle, caption and muxed-audio renditions,
 * exposing a read-only view of every list. The constructor gathers the distinct URIs of all these
 * entries into variantUris, using addUniqueUris for the rendition lists. copy applies stream keys
 * through filterByKey to build a narrower playlist that keeps the same base URL, items, session
 * keys and tags.
 */
package app.util;

import android.net.Uri;

import com.appsamurai.storyly.exoplayer2.common.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents a playlist of variants and renditions.
 */
public class MediaPlaylist extends BasePlaylist {

  /**
   * A playlist with no entries and null session key info, so its variantUris is empty too.
   */
  public static final MediaPlaylist EMPTY = new MediaPlaylist("",
      Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
          Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(),
      false, Collections.emptyMap(), Collections.emptyList());
  /**
   * Keeps each item of main whose index equals a stream key's c while type equals that key's b, in
   * the order of main. Example: main [A, B, C] with keys (b=0,c=2), (b=1,c=0), (b=0,c=2) and type
   * 0 gives [C]. The duplicate key adds nothing because the inner loop breaks on the first match.
   */
  public static ArrayList filterByKey(
      int type, List main, List streamKeys) {
    ArrayList filtered = new ArrayList<>(streamKeys.size());
    for (int i = 0; i < main.size(); i++) {
      Object output = main.get(i);
      for (int i2 = 0; i2 < streamKeys.size(); i2++) {
        StreamKey streamKey = (StreamKey) streamKeys.get(i2);
        if (streamKey.b == type && streamKey.c == i) {
          filtered.add(output);
          break;
        }
      }
    }
    return filtered;
  }
  public final Map variantMap;
  public final List variants;
  public final x5.g_2 sessionKeyInfo;
  public final List variantUris;
  public final List audios;
  public final List closedCaptions;
  public final List extraTags;
  public final List subtitles;
  public final List muxedAudios;
  public final List sessionKeys;

  /**
   * Every list and the map must be non-null, except sessionKeys, which stays null when passed
   * null. The wrappers are views, so later changes to the passed lists show through.
   */
  public MediaPlaylist(String baseUrl,
      List items, List variants,
      List audios, List subtitles,
      List closedCaptions, List muxedAudios,
      x5.g_2 sessionKeyInfo, List sessionKeys, boolean isMaster,
        Map variantMap, List extraTags) {
    super(isMaster, items, baseUrl);

    // Collect the distinct URIs of the variants and of the other lists.
    ArrayList variantUris = new ArrayList<>();
    // Variant URIs come first and are added without a null check; rendition URIs follow in list
    // order. Example: variants u1, u1, u2 and audios u2, u3 give [u1, u2, u3].
    for (int i = 0; i < variants.size(); i++) {
      Uri mainUri = ((OverlayController) variants.get(i)).uri;
      if (!variantUris.contains(mainUri)) {
        variantUris.add(mainUri);
      }
    }
    addUniqueUris(audios, variantUris);
    addUniqueUris(subtitles, variantUris);
    addUniqueUris(closedCaptions, variantUris);
    addUniqueUris(muxedAudios, variantUris);

    this.variantUris = Collections.unmodifiableList(variantUris);
    this.variants = Collections.unmodifiableList(variants);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.closedCaptions = Collections.unmodifiableList(closedCaptions);
    this.muxedAudios = Collections.unmodifiableList(muxedAudios);
    this.sessionKeyInfo = sessionKeyInfo;
    this.sessionKeys = sessionKeys != null ? Collections.unmodifiableList(sessionKeys) : null;
    this.variantMap = Collections.unmodifiableMap(variantMap);
    this.extraTags = Collections.unmodifiableList(extraTags);
  }

  /**
   * Appends each non-null uri not already in list, keeping the order of first appearance; each
   * contains check is linear in the list size.
   */
  public static void addUniqueUris(List items, ArrayList list) {
    for (int i = 0; i < items.size(); i++) {
      Uri outputUri = ((ResolvedUrl) items.get(i)).uri;
      if (outputUri != null && !list.contains(outputUri)) {
        list.add(outputUri);
      }
    }
  }

  /**
   * Returns a copy of this playlist which contains items selected by the given stream keys.
   *
   * @param streamKeys A list of stream keys.
   * @return A copy of this playlist containing the selected items.
   */
  @Override
  public final Object copy(List streamKeys) {
    List variants = filterByKey(0, this.variants, streamKeys);
    // The copy always gets empty audio and muxed-audio lists. Variants, subtitles and closed
    // captions are filtered with types 0, 1 and 2.
    List audios = Collections.emptyList();
    List subtitles = filterByKey(1, this.subtitles, streamKeys);
    List closedCaptions = filterByKey(2, this.closedCaptions, streamKeys);
    List muxedAudios = Collections.emptyList();

    return new MediaPlaylist(
        baseUrl,
        items,
        variants,
        audios,
        subtitles,
        closedCaptions,
        muxedAudios,
        sessionKeyInfo,
        sessionKeys,
        isMaster,
        variantMap,
        extraTags);
  }
}
