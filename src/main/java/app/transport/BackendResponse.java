/*
 * Value object whose equality, hash and text form all cover both the status code and the wait
 * time.
 */
package app.transport;

import app.animation.GoogleAuthApi;
import app.enums.ComposableSkipper;
import app.ui.lambdas.StringUtils;

/**
 * Status of a backend response and the time to wait before the next request.
 */
public final class BackendResponse {
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // A status of 0 counts as missing and is rejected with a NullPointerException, so every
        // instance holds a nonzero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) obj;
            int int_ = this.status;
            int otherStatus = other.status;
            // Statuses are compared through GoogleAuthApi.equivalent, and the wait times must
            // match exactly.
            if (!GoogleAuthApi.equivalent(int_, otherStatus) || nextRequestWaitMillis != other.nextRequestWaitMillis) {
                return false;
            }
            return result;
        }
        else {
            return false;
        }
    }

    public int hashCode() {
        // The long is folded into an int by XOR of its two halves. For 0x100000002 the high half 1
        // and low half 2 give 3, which is then XORed with the status part.
        int hashOf = (GoogleAuthApi.hashOf(status) ^ 1000003) * 1000003;
        long j = this.nextRequestWaitMillis;
        return ((int) (j >>> 32)) ^ ((int) j) ^ hashOf;
    }

    public String toString() {
        // The status appears by the name ComposableSkipper gives it. StringUtils.appendLong adds
        // the millis and the closing brace.
        String statusName = ComposableSkipper.statusName(status);
        long millis = nextRequestWaitMillis;
        StringBuilder builder = new StringBuilder("BackendResponse{status=");
        builder.append(statusName);
        builder.append(", nextRequestWaitMillis=");
        return StringUtils.appendLong(millis, "}", builder);
    }
}
