package titlebar

/** The two lines of the editor's title bar (`MainTitleBar.bindData`). */
data class TitleBarData(val title: String, val subtitle: String)
