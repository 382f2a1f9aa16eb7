/*
 * Table indexed by VideoValidator.State ordinal that numbers six states as cases 1 to 6:
 * IS_TOO_SHORT 1, IS_TOO_LONG 2, IS_TOO_BIG 3, FORMAT_NOT_SUPPORTED 4, UNKNOWN_FATAL_ERROR 5,
 * UPLOADABLE 6. Any other state keeps 0, and each assignment is wrapped so that an absent constant
 * is skipped.
 */
package app.funnel;

import com.lanbedor.kustom.ui.video.VideoValidator;

public abstract /* synthetic */ class VideoStateMapping {
	public static final int[] $SwitchMap$com$lanbedor$kustom$ui$video$VideoValidator$State;

	static {
		int[] map = new int[VideoValidator.State.values().length];
		try {
			map[VideoValidator.State.IS_TOO_SHORT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[VideoValidator.State.IS_TOO_LONG.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[VideoValidator.State.IS_TOO_BIG.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[VideoValidator.State.FORMAT_NOT_SUPPORTED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[VideoValidator.State.UNKNOWN_FATAL_ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[VideoValidator.State.UPLOADABLE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanbedor$kustom$ui$video$VideoValidator$State = map;
	}
}
