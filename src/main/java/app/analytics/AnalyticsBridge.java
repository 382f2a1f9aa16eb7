/*
 * Adapts a zzdv object to the zzky interface. Every overridden method passes its arguments
 * unchanged to the zzdv method of the same name and shape, and returns that method's result. The
 * class adds no state, checks or threading of its own, so null handling and errors come from
 * delegate.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.measurement.internal.zzjg;
import com.google.android.gms.measurement.internal.zzky;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements zzky {
    /**
     * Set once in the constructor and never checked, so a null ref only fails on the first
     * forwarded call.
     */
    public final zzdv delegate;

    public AnalyticsBridge(zzdv ref) {
        this.delegate = ref;
    }

    @Override
    public void zza(String name, String params, Bundle data) {
        this.delegate.zza(name, params, data);
    }

    @Override
    public void zzb(String name, String params, Bundle data) {
        this.delegate.zzb(name, params, data);
    }

    @Override
    public String zzf() {
        return this.delegate.zzf();
    }

    @Override
    public String zzg() {
        return this.delegate.zzg();
    }

    @Override
    public String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public List zza(String name, String params) {
        // Each overload of zza must keep the exact parameter types of its zzky counterpart,
        // because the types alone decide which delegate overload receives the call.
        return this.delegate.zza(name, params);
    }

    @Override
    public Map zza(String name, String params, boolean flag) {
        return this.delegate.zza(name, params, flag);
    }

    @Override
    public void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public void zzb(String name) {
        this.delegate.zzb(name);
    }

    @Override
    public void zzc(String name) {
        this.delegate.zzc(name);
    }

    @Override
    public Object zza(int default_) {
        return this.delegate.zza(default_);
    }

    @Override
    public long zza() {
        return this.delegate.zza();
    }

    @Override
    public void zza(String name, String params, Bundle data, long timeMillis) {
        // This is the three-argument event form plus timeMillis, which is passed through
        // untouched.
        this.delegate.zza(name, params, data, timeMillis);
    }

    @Override
    public void zza(zzjg callback) {
        this.delegate.zza(callback);
    }

    @Override
    public void zza(zzjj listener) {
        this.delegate.zza(listener);
    }

    @Override
    public void zzb(zzjj listener) {
        this.delegate.zzb(listener);
    }

    @Override
    public int zza(String name) {
        return this.delegate.zza(name);
    }

}
