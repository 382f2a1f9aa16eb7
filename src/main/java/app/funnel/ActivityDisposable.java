/*
 * Disposable whose dispose closes the held Host as a HostActivity. Both kind branches do the same,
 * and a Host of another type throws ClassCastException.
 */
package app.funnel;

import app.effects.Disposable;

import app.host.Host;

import app.host.activity.HostActivity;

public final class ActivityDisposable implements Disposable {
	public final int kind;
	public final Host target;

	public ActivityDisposable(Host host, int kind) {
		this.kind = kind;
		this.target = host;
	}

	@Override
	public final void dispose() {
		switch (kind) {
			case 0:
				((HostActivity) this.target).close();
				break;
			default:
				((HostActivity) this.target).close();
				break;
		}
	}
}
