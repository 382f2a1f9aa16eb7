/*
 * Inflates the disconnected account menu layout into this RelativeLayout and passes button taps to
 * an AccountMenu presenter supplied later through setPresenter.
 */
package com.valnoro.polabox.home.account.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valnoro.polabox.databinding.MyAccountMenuDisconnectedBinding

class MyAccountMenuDisconnectedView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val binding: MyAccountMenuDisconnectedBinding =
        MyAccountMenuDisconnectedBinding.inflate(LayoutInflater.from(context), this)
    private var presenter: AccountMenu? = null

    init {
        binding.button.setOnClickListener {
            // Taps that arrive before setPresenter runs do nothing, since presenter starts as
            // null.
            presenter?.onButtonClicked()
        }
    }

    fun setPresenter(presenter: AccountMenu) {
        this.presenter = presenter
    }
}
