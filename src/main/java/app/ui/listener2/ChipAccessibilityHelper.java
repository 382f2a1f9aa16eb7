/*
 * Reports virtual accessibility views for a Chip: id 0 always, and id 1, described as the close
 * icon, only when the conditions checked in r hold. u fills node info per id, giving id 1 its
 * label, bounds, an action and enabled state, and any other id an empty label.
 */
package app.ui.listener2;

import F1.i_2;
import F1.r_2;
import Hc.j_2;
import M1.b_2;
import Rc.f_2;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import com.google.android.material.chip.Chip;
import java.util.ArrayList;

public final class ChipAccessibilityHelper extends b_2
{
	public final Chip chip;
	
	public ChipAccessibilityHelper(final Chip chip, final Chip chip0)
	{
		super(chip0);
		this.chip = chip;
	}
	
	
	@Override
	public void r(final ArrayList virtualViewIds)
	{
		virtualViewIds.add(Integer.valueOf(0));
		int i = Chip.w;
		Chip chip = this.chip;
		if (chip.c())
		{
			f_2 drawable = chip.e;
			// Id 1 is listed only when the drawable exists with K set and h is non-null, so u is
			// asked about the close icon only in that case.
			if ((drawable == null || !drawable.K
			                  ? 0
			                  : 1) != 0 && chip.h != null)
			{
				virtualViewIds.add(Integer.valueOf(1));
			}
		}
	}
	
	@Override
	public void u(final int virtualViewId, final r_2 nodeInfo)
	{
		AccessibilityNodeInfo info = nodeInfo.a;
		CharSequence charSequence = "";
		if (virtualViewId == 1)
		{
			Chip chip = this.chip;
			CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
			if (closeIconContentDescription != null)
			{
				nodeInfo.l(closeIconContentDescription);
			}
			else
			{
				CharSequence text = chip.getText();
				if (!TextUtils.isEmpty(text))
				{
					charSequence = text;
				}
				// With no content description, the resource string is formatted with the chip
				// text, or with an empty string when the text is empty, and then trimmed.
				nodeInfo.l(chip.getContext().getString(j_2.mtrl_chip_close_icon_content_description, charSequence).trim());
			}
			info.setBoundsInParent(Chip.a(chip));
			nodeInfo.b(i_2.e);
			info.setEnabled(chip.isEnabled());
			return;
		}
		nodeInfo.l("");
		info.setBoundsInParent(Chip.x);
	}
}
