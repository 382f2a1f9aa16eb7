/*
 * Stand-in for one of the Batch SDK's internal classes (obfuscated name), which no registry serves. Only
 * the two steps that runtime.dispatch.DispatchTask (kind 11) and DispatchTaskWide (kind 3) run stand
 * here; nothing in the program creates those kinds, and no use shows what the steps do.
 */
package com.batch.android.p

import com.batch.android.c1.d_2

class f_2 {
    companion object {
        /** The SDK part that would act here is not rebuilt: the call ends here. */
        fun a(target: f_2?, source: d_2?, name: String?, values: List<*>?) = Unit

        /** The SDK part that would act here is not rebuilt: the call ends here. */
        fun b(target: f_2?, source: d_2?, name: String?) = Unit
    }
}
