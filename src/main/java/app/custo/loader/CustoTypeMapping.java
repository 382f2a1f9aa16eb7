/*
 * Table indexed by CustoType ordinal that gives PRINT case 1 and MURAL case 2; every other
 * constant stays 0.
 */
package app.custo.loader;

import com.lanbedor.shared.custo.model.CustoType;

public abstract /* synthetic */ class CustoTypeMapping {
	public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

	static {
		int[] map = new int[CustoType.values().length];
		// A NoSuchFieldError for an absent constant is ignored, so the remaining entries still
		// fill in.
		try {
			map[CustoType.PRINT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[CustoType.MURAL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$lanbedor$shared$custo$model$CustoType = map;
	}
}
