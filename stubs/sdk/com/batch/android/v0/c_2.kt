/*
 * Stand-in for one of the Batch SDK's internal classes (obfuscated name), which no registry serves. It is
 * only passed to com.batch.android.q.a_2's step; nothing in the program creates one.
 */
package com.batch.android.v0

class c_2
