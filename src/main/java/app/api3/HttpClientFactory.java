/*
 * Builds an OkHttp client whose read timeout is a class-wide value loaded once when the class
 * initializes. The constructor creates four interceptors: one from the passed function, one from
 * ApiServiceProvider.tokenProvider, one reading the environment from AppPreferences, and one
 * reading country, currency and language from ApiStateManager. buildClient adds three of them to a
 * new builder in a fixed order and passes the builder to ApiHelpers.buildLoggingClient for the
 * finished client.
 */
package app.api3;

import app.network.AuthInterceptor;
import app.network.HeadersInterceptor;
import app.network.MutexInterceptor;
import app.network.QueryParamInterceptor;
import app.resources9.AppPreferences;
import app.session.ApiStateManager;
import app.ui.util.UiUtils;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
	public static final long API_TIMEOUT_SECONDS;
	public final MutexInterceptor authInterceptor;
	public final AuthInterceptor localeInterceptor;
	public final HeadersInterceptor retryInterceptor;
	public final QueryParamInterceptor countryInterceptor;

	static {
		// falls back to 60 seconds when the configured value can't be read
		long defaultTimeout = 60;
		// Throwable is caught, so a failed read still leaves the class usable with the default.
		try {
			defaultTimeout = UiUtils.Companion.getDefaultInstance().getLong("apiTimeout");
		} catch (Throwable th) {
			defaultTimeout = 60;
		}
		API_TIMEOUT_SECONDS = defaultTimeout;
	}

	public HttpClientFactory(Function<?> api) {
		// api must be a Function1, or this cast throws ClassCastException.
		this.authInterceptor = new MutexInterceptor((Function1) api);
		this.localeInterceptor = new AuthInterceptor((Function0) ApiServiceProvider.tokenProvider);
		this.retryInterceptor = new HeadersInterceptor(() -> AppPreferences.INSTANCE.getEnvironment());
		// The current settings' country, currency and language, read at each request.
		this.countryInterceptor = new QueryParamInterceptor(() -> ApiStateManager.INSTANCE.getCountryCode3(), () -> ApiStateManager.INSTANCE.getCurrencyCode3(), () -> ApiStateManager.INSTANCE.getLang());
	}

	public final OkHttpClient buildClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(API_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		// OkHttp calls application interceptors in the order they are added, so these three lines
		// set that order.
		builder.addInterceptor(this.authInterceptor);
		builder.addInterceptor(this.localeInterceptor);
		builder.addInterceptor(this.retryInterceptor);
		return ApiHelpers.buildLoggingClient(builder);
	}
}
