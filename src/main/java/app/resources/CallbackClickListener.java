/*
 * Adapts a no-argument callback to a dialog button listener: each click runs the callback exactly
 * once whatever kind holds, because every switch branch, default included, calls invoke, and the
 * dialog and which arguments go unused.
 */
package app.resources;

public final class CallbackClickListener implements android.content.DialogInterface.OnClickListener {
	public final int kind;
	public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
	
	public CallbackClickListener(int kind,kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onClick(final android.content.DialogInterface dialog,final int which) {
		switch (this.kind) {
			case 0:{
				this.callback.invoke();
				break;
			}
			case 1:{
				this.callback.invoke();
				break;
			}
			case 2:{
				this.callback.invoke();
				break;
			}
			default:{
				this.callback.invoke();
				break;
			}
		}
	}
}
