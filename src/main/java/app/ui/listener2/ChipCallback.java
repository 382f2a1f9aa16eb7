/*
 * One callback class serves two targets, chosen by kind: kind 0 treats target as a Chip, and any
 * other kind treats it as an h_2 helper. For the helper, B and an uncached C both set d and call
 * a() on the delegate from e, if present. For a chip, C refreshes the text and layout.
 */
package app.ui.listener2;

import Rc.f_2;
import Zc.g_2;
import Zc.h_2;
import app.ui.common.s;
import android.graphics.Typeface;
import com.google.android.material.chip.Chip;

public final class ChipCallback extends s
{
	public final int kind;
	public final Object target;

	public ChipCallback(final Object target, final int kind)
	{
		super();
		this.kind = kind;
		this.target = target;
	}

	private void ignore(final int value)
	{
	}
	
	@Override
	public void B(final int position)
	{
		switch (kind)
		{
			case 0 -> {
			}
			default -> {
				h_2 helper = (h_2) target;
				helper.d = true;
				g_2 delegate = (g_2) helper.e.get();
				if (delegate != null)
				{
					delegate.a();
				}
			}
		}
	}
	
	
	@Override
	public void C(final Typeface tf, final boolean fromCache)
	{
		switch (kind)
		{
			case 0 -> {
				Chip chip = (Chip) target;
				f_2 drawable = chip.e;
				chip.setText(drawable.c1
				             ? drawable.E
				             : chip.getText());
				chip.requestLayout();
				chip.invalidate();
			}
			default -> {
				// Typefaces that come from the cache trigger no notification.
				if (!fromCache)
				{
					h_2 helper = (h_2) target;
					helper.d = true;
					g_2 delegate = (g_2) helper.e.get();
					if (delegate != null)
					{
						delegate.a();
					}
				}
			}
		}
	}
}
