package app.googlephotos.api;

import app.googleauth.AccountHolder;
import app.googleauth.SignInAccount;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Fields are public and mutable; getAccount returns whatever account currently holds, possibly
 * null.
 */
public final class GoogleAuthHolder implements AccountHolder {
	public SignInAccount account;
	public GoogleSignInClient client;
	
	@Override
	public final SignInAccount getAccount() {
		return account;
	}
}
