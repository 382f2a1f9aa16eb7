package app.api3;

import app.core.Lazy;

import app.editor.compose.AppUiHelpers;
import app.scheduler.FunctionRouter;

public final class NetworkClient {
	public final HttpClientFactory service;
	/**
	 * Static lazy value built from ApiServiceProvider.gsonFactory and shared by every client.
	 */
	public static final Lazy sharedScope = AppUiHelpers.createUnsafeLazy(ApiServiceProvider.gsonFactory);

	public NetworkClient(FunctionRouter functionRouter) {
		// Each client builds its own HttpClientFactory.
		this.service = new HttpClientFactory(functionRouter);
	}
}
