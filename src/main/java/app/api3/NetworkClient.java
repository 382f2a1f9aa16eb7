/*
 * Holds one HttpClientFactory built from the given function, plus a shared lazy value made by
 * ApiServiceProvider.gsonFactory.
 */
package app.api3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Function;

public final class NetworkClient {
	public final HttpClientFactory service;
	/**
	 * NONE mode takes no lock, so first access from several threads at once is not guarded.
	 */
	public static final Lazy sharedScope = LazyKt.lazy(LazyThreadSafetyMode.NONE, ApiServiceProvider.gsonFactory);

	public NetworkClient(Function<?> functionRouter) {
		this.service = new HttpClientFactory(functionRouter);
	}
}
