package com.valnoro.polabox.customization.diy.tabbar

/** What a presenter drives on the DIY prints tab bar ([DiyTabBarView]). */
interface DiyTabBarContract {
    fun selectRetro()

    fun selectSquare()

    fun selectClassic()

    fun show()

    fun hide()

    fun isTabBarShown(): Boolean

    fun setPresenter(presenter: DiyTabBarPresenter)
}

/** Taps on the DIY tab bar's three print styles. */
interface DiyTabBarPresenter {
    fun onRetroClicked()

    fun onSquareClicked()

    fun onClassicClicked()
}
