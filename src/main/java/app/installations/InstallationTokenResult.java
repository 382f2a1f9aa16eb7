/*
 * Immutable value holding an installation token with its expiration and creation timestamps,
 * compared and hashed by all three fields.
 */
package app.installations;

import app.ui.lambdas.StringUtils;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) o;
            // token must be non-null here, or equals throws; the timestamps are compared exactly.
            return token.equals(other.token)
                    && tokenExpirationTimestamp == other.tokenExpirationTimestamp
                    && tokenCreationTimestamp == other.tokenCreationTimestamp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        // Each long is folded to an int by XOR-ing its high 32 bits into its low ones, then mixed
        // with the multiplier 1000003; for example an expiration of 0 folds to 0, so the result is
        // h times 1000003 XOR the folded creation time.
        return (h ^ (int) (expiration ^ expiration >>> 32)) * 1000003 ^ (int) (creation ^ creation >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallationTokenResult{token=").append(token)
                .append(", tokenExpirationTimestamp=").append(tokenExpirationTimestamp).append(", tokenCreationTimestamp=");
        // The creation timestamp and closing brace are added by the helper, which also returns the
        // finished string.
        return StringUtils.appendAndToString(tokenCreationTimestamp, "}", builder);
    }
}
