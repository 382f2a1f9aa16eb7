package com.valnoro.polabox.customization.prints.tabbar

import androidx.annotation.StringRes

/** What a presenter drives on the prints tab bar ([PrintsTabBarView]). */
interface PrintsTabBarContract {
    fun setBorderTitle(@StringRes borderTitle: Int)

    fun setPaperTitle(@StringRes paperTitle: Int)

    fun setPresenter(presenter: PrintsTabBarPresenter)
}

/** Taps on the prints tab bar's two tabs. */
interface PrintsTabBarPresenter {
    fun onFormatOptionClick()

    fun onPaperOptionClick()
}
