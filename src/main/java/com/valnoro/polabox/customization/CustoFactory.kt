package com.valnoro.polabox.customization

import android.content.Context
import androidx.fragment.app.Fragment
import com.valnoro.polabox.article.ProductProps

/** Makes the editor view of one kind of one-step product. */
interface CustoFactory {
    fun createFragment(context: Context, productProps: ProductProps, custoId: String): Fragment
}
