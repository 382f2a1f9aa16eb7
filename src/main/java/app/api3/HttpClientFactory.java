package app.api3;

import app.network.AuthInterceptor;
import app.network.HeadersInterceptor;
import app.network.MutexInterceptor;
import app.network.QueryParamInterceptor;
import app.scheduler.ActivityCallback;
import app.scheduler.FunctionRouter;
import app.session.ApiStateManager;
import app.ui.util.UiUtils;

import app.logging.Logger2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
	/**
	 * Read timeout in seconds, fixed once when the class loads.
	 */
	public static final long API_TIMEOUT_SECONDS;
	public final MutexInterceptor authInterceptor;
	public final AuthInterceptor localeInterceptor;
	public final HeadersInterceptor retryInterceptor;
	public final QueryParamInterceptor countryInterceptor;

	static {
		// falls back to 60 seconds when the configured value can't be read
		long defaultTimeout = 60;
		try {
			// Any Throwable is caught, Errors included, so class loading can't fail here.
			defaultTimeout = UiUtils.getDefaultInstance().getLong("apiTimeout");
		} catch (Throwable th) {
			defaultTimeout = 60;
		}
		API_TIMEOUT_SECONDS = defaultTimeout;
	}

	public HttpClientFactory(FunctionRouter api) {
		this.authInterceptor = new MutexInterceptor(api);
		this.localeInterceptor = new AuthInterceptor(ApiServiceProvider.tokenProvider);
		this.retryInterceptor = new HeadersInterceptor(new Logger2(22));
		int callbackId = 26;
		// Wraps three ApiStateManager.instance getters as callbacks with ids 26, 27 and 28.
		this.countryInterceptor = new QueryParamInterceptor(new ActivityCallback(0, ApiStateManager.instance, ApiStateManager.class, "getCountryCode3", "getCountryCode3()Ljava/lang/String;", 0, callbackId), new ActivityCallback(0, ApiStateManager.instance, ApiStateManager.class, "getCurrencyCode3", "getCurrencyCode3()Ljava/lang/String;", 0, 27), new ActivityCallback(0, ApiStateManager.instance, ApiStateManager.class, "getLang", "getLang()Ljava/lang/String;", 0, 28));
	}

	/**
	 * Each call builds a new client; all clients share the same interceptor instances.
	 */
	public final OkHttpClient buildClient() {
		// Only the read timeout is set; connect and write timeouts keep OkHttp defaults.
		OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(API_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		// OkHttp runs application interceptors in the order they are added.
		builder.addInterceptor(this.authInterceptor);
		builder.addInterceptor(this.localeInterceptor);
		builder.addInterceptor(this.retryInterceptor);
		return ApiHelpers.buildLoggingClient(builder);
	}
}
