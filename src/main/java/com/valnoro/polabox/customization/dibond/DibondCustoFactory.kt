/*
 * Plugs the dibond into the shared one-step editor, the same view the calendar uses with another
 * page type and count.
 */
package com.valnoro.polabox.customization.dibond

import android.content.Context
import androidx.fragment.app.Fragment
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.CustoFactory
import com.valnoro.polabox.customization.shared.OneStepPhotosFragment

/** A dibond: one print of one photo. */
class DibondCustoFactory : CustoFactory {
    /**
     * With one "print" page, the view's seeding gives it the selection's first photo; context and
     * custoId go unused.
     */
    override fun createFragment(context: Context, productProps: ProductProps, custoId: String): Fragment =
        OneStepPhotosFragment.newInstance(productProps, "print", 1)
}
