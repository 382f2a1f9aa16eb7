/*
 * Stand-in for one of the Batch SDK's internal classes (obfuscated name), which no registry serves. Only
 * the step that runtime.dispatch.DispatchTask's kind 12 runs stands here; nothing in the program creates
 * that kind, and no use shows what the step does.
 */
package com.batch.android.q

import android.content.Context
import com.batch.android.v0.c_2

class a_2 {
    companion object {
        /** The SDK part that would act here is not rebuilt: the call ends here. */
        fun a(target: a_2?, context: Context?, value: c_2?) = Unit
    }
}
