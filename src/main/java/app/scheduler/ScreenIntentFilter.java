/*
 * Filters options events: only a PhotoItemState that is neither a BackPressEvent nor a
 * PhotoSelectionState leads to any work, and every other event is dropped. invoke wraps each event
 * in a fresh instance through create, which puts the event in L$0, then runs invokeSuspend once.
 */
package app.scheduler;

import app.custo2.BackPressEvent;
import app.custo2.OptionsEvent;
import app.custo2.PhotoItemState;
import app.custo2.PhotoSelectionState;

public final class ScreenIntentFilter extends ch.i_2 implements jh.n_2 {
    public final jh.n_2 $bookOptions;
    public Object L$0;
    public final androidx.activity.m_2 $lifecycleOwner;

    public ScreenIntentFilter(androidx.activity.m_2 lifecycleOwner, jh.n_2 bookOptions, ah.e_2 continuation) {
        super(2, continuation);
        this.$lifecycleOwner = lifecycleOwner;
        this.$bookOptions = bookOptions;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        ScreenIntentFilter screenIntentFilter = new ScreenIntentFilter(this.$lifecycleOwner, this.$bookOptions, continuation);
        screenIntentFilter.L$0 = obj;
        return screenIntentFilter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenIntentFilter screenIntentFilter = (ScreenIntentFilter) create((OptionsEvent) obj, (ah.e_2) obj2);
        Wg.x_2 unit = Wg.x_2.a;
        screenIntentFilter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        OptionsEvent event2 = (OptionsEvent) this.L$0;
        // The negative checks come first, so an event that is a PhotoItemState and also a
        // BackPressEvent or PhotoSelectionState is dropped.
        if (!(event2 instanceof BackPressEvent) && !(event2 instanceof PhotoSelectionState) && (event2 instanceof PhotoItemState)) {
            // The PhotoClickHandler gets the captured $bookOptions and the event, and is passed to
            // Gi.H_2.w together with what androidx.lifecycle.b0_2.k returns for $lifecycleOwner.
            Gi.H_2.w(androidx.lifecycle.b0_2.k(this.$lifecycleOwner), null, null, new PhotoClickHandler(this.$bookOptions, event2, null), 3);
        }
        return Wg.x_2.a;
    }
}
