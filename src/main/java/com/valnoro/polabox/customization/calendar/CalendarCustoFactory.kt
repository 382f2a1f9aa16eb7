/*
 * Plugs the calendar into the shared one-step editor instead of giving it a view of its own.
 */
package com.valnoro.polabox.customization.calendar

import android.content.Context
import androidx.fragment.app.Fragment
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.CustoFactory
import com.valnoro.polabox.customization.shared.OneStepPhotosFragment

/** A calendar: twelve month pages, each with a photo. */
class CalendarCustoFactory : CustoFactory {
    /**
     * Context and custoId go unused; with fewer than twelve photos, the view repeats them from the
     * first.
     */
    override fun createFragment(context: Context, productProps: ProductProps, custoId: String): Fragment =
        OneStepPhotosFragment.newInstance(productProps, "month", 12)
}
