package app.account.menu

/** The menu view's side of [MyAccountMenuContract], as MyAccountMenuView implements it. */
interface MyAccountMenuContract2 : MyAccountMenuContract.View
