/*
 * Runs one of two background jobs for a TaskPair: notifying its listeners, or loading the stored
 * installation and then creating it, refreshing it or leaving it as is. The load runs under
 * TaskPair.lock and a cross-process file lock, so it is serialized with other threads and
 * processes using the same locks. The create or refresh call runs after both locks are released. A
 * new result is persisted and recorded against the old one before success or failure is reported.
 */
package app.installations;

import app.crashlytics.tasks.ContextHelper;
import app.dispatchers.FirebaseAppRef;

import com.google.firebase.installations.FirebaseInstallationsException;

import le.InstallationResult;

import java.io.IOException;

public final class InstallationTaskRunnable implements Runnable {
    // 0 notifies the listeners, anything else registers or refreshes the installation.
    public final int mode;
    public final TaskPair target;
    /**
     * In mode 0 it is passed to notifyListeners; in mode 1 it forces a token refresh even when the
     * policy would not ask for one.
     */
    public final boolean retry;

    public InstallationTaskRunnable(TaskPair target) {
        this.mode = 0;
        this.target = target;
        this.retry = false;
    }

    public InstallationTaskRunnable(TaskPair target, boolean retry) {
        this.mode = 1;
        this.target = target;
        this.retry = retry;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.notifyListeners(this.retry);
                return;
            default:
                InstallationTaskRunnable.run$doRegistrationOrRefresh(this);
        }
    }

    private static final void run$doRegistrationOrRefresh(InstallationTaskRunnable r) {
        InstallationResult refreshAuthToken;
        TaskPair ip = r.target;
        boolean withinBackoffInterval = r.retry;
        ip.getClass();
        InstallationResult prefsResult;
        synchronized (TaskPair.lock) {
            FirebaseAppRef firebaseApp = ip.app;
            firebaseApp.checkNotDeleted();
            ContextHelper withFileLock = ContextHelper.acquireCrossProcessLock(firebaseApp.context);
            try {
                prefsResult = ip.store.load();
            } finally {
                if (withFileLock != null) {
                    withFileLock.releaseLock();
                }
            }
        }
        try {
            int statusCode = prefsResult.status;
            // Status 5 or 3 creates a new installation; otherwise a refresh happens only when
            // retry is set or the policy asks for regeneration, and else the job ends without
            // saving anything.
            if (statusCode == 5 || statusCode == 3) {
                refreshAuthToken = ip.createInstallation(prefsResult);
            } else if (withinBackoffInterval || ip.policy.needsRegeneration(prefsResult)) {
                refreshAuthToken = ip.refreshAuthToken(prefsResult);
            } else {
                return;
            }
        } catch (FirebaseInstallationsException e) {
            ip.onFailure(e);
            return;
        }
        ip.persistInstallation(refreshAuthToken);
        ip.recordTransition(prefsResult, refreshAuthToken);
        if (refreshAuthToken.status == 4) {
            ip.onAuthToken(refreshAuthToken.authToken);
        }
        int i2 = refreshAuthToken.status;
        // These statuses end as failures even though the result was already persisted.
        if (i2 == 5) {
            ip.onFailure(new FirebaseInstallationsException());
        } else if (i2 == 2 || i2 == 1) {
            ip.onFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
        } else {
            ip.onSuccess(refreshAuthToken);
        }
    }
}
