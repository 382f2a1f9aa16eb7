// Stand-in for the Zendesk Belvedere floating menu (Belvedere is not served): a main button that
// opens the source buttons added with a(...); c() turns the main button into "send". Field names
// are those the app reads: a the main button, c the added buttons, f whether it shows "send".
package zendesk.belvedere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {
    public final ImageButton a;
    public final List<View> c = new ArrayList<>();
    public boolean f;
    private boolean open;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        a = new ImageButton(context);
        a.setOnClickListener(this);
        addView(a);
    }

    /** Adds a source button above the main one, hidden until the menu opens. */
    public void a(int iconId, int viewId, int descriptionId, View.OnClickListener listener) {
        ImageButton item = new ImageButton(getContext());
        item.setId(viewId);
        item.setImageResource(iconId);
        item.setContentDescription(getContext().getString(descriptionId));
        item.setOnClickListener(listener);
        item.setVisibility(open ? VISIBLE : GONE);
        c.add(item);
        addView(item, getChildCount() - 1);
    }

    /** Shows "send" on the main button and closes the menu. */
    public void c() {
        int send = getResources().getIdentifier("belvedere_fam_icon_send", "drawable", getContext().getPackageName());
        if (send != 0) {
            a.setImageResource(send);
        }
        f = true;
        setOpen(false);
    }

    @Override
    public void onClick(View view) {
        if (!f) {
            setOpen(!open);
        }
    }

    private void setOpen(boolean open) {
        this.open = open;
        for (View item : c) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
