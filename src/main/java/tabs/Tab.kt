package tabs

/**
 * The tabs of MainActivity, in bottom-bar and pager order: position is the menu index, the page
 * of ArticlePagerAdapter and the "selected_tab" extra.
 */
enum class Tab(val position: Int) {
    HOME(0),
    CATALOG(1),
    DRAFT(2),
    MY_ACCOUNT(3);

    val index: Int get() = position
}
