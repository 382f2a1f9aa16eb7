/*
 * Mutable holder of a Google sign-in account and client; getAccount returns whatever account was
 * last assigned, or null if none was.
 */
package app.googlephotos.api;

import app.googleauth.AccountHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GoogleAuthHolder implements AccountHolder {
	public GoogleSignInAccount account;
	public GoogleSignInClient client;
	
	@Override
	public final GoogleSignInAccount getAccount() {
		return account;
	}
}
