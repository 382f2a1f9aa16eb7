/*
 * Scrolls the activity's recycler view vertically by amount pixels when run, and negative amounts
 * scroll back.
 */
package com.lanbedor.kustom.ui.main

internal class ScrollCoroutine(private val activity: MainKustomActivity, private val amount: Int) {
    fun run() {
        this.activity.getBinding().recyclerView.scrollBy(0, this.amount)
    }
}
