package app.account.menu

/** The account menu's view and its presenter (AccountFragment reaches the presenter through the view). */
interface MyAccountMenuContract {
    interface View {
        val myAccountPresenter: MyAccountMenuContract
    }

    interface Presenter : MyAccountMenuContract {
        fun openPrivacyPolicy()
        fun refreshLoginState()
    }
}
