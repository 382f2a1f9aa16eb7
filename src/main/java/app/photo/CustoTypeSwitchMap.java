/*
 * Maps each CustoType constant, by ordinal, to a fixed case number from 1 to 7 so a switch can
 * branch on small ints; the table covers every constant, and unlisted ones keep 0.
 */
package app.photo;

import com.lanbedor.shared.custo.model.CustoType;

public abstract class CustoTypeSwitchMap
{
	public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

	static
	{
		int[] map = new int[CustoType.values().length];
		// Each assignment is guarded on its own, so a NoSuchFieldError for one constant leaves
		// only that slot at 0 and the rest still filled.
		try
		{
			map[CustoType.PRINT.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.MURAL.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.BOOK_LAYFLAT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.CALENDAR_MONOPAGE.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			map[CustoType.CALENDAR_VERTICAL.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		$SwitchMap$com$lanbedor$shared$custo$model$CustoType = map;
	}
}
