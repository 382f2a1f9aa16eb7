/*
 * Stand-in for one of the Batch SDK's internal classes (obfuscated name), which no registry serves. It is
 * only passed to com.batch.android.p.f_2's steps; nothing in the program creates one.
 */
package com.batch.android.c1

class d_2
