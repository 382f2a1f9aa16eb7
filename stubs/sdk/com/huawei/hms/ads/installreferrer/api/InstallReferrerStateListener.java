// Stand-in for the listener interface of Huawei's install-referrer SDK (not served here). The Branch
// library implements it in a class that its referrer bookkeeping loads even when the SDK is absent;
// on the JVM that load needs the interface. Branch only uses the SDK when its client class exists,
// and this stand-in has none, so Huawei's referrer is never fetched.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
