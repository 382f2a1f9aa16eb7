package com.valnoro.polabox.customization.prints.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.valnoro.polabox.R

/**
 * A tab bar with a format tab and a paper tab. It forwards taps to an attached
 * PrintsTabBarPresenter and lets that presenter set the tab titles through PrintsTabBarContract.
 * Taps made before setPresenter is called are ignored.
 */
class PrintsTabBarView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs),
    PrintsTabBarContract {

    private val formatTab: TextView
    private val paperTab: TextView
    /**
     * Stays null until setPresenter is called. The click handlers use a safe call, so they do
     * nothing until then.
     */
    private var presenter: PrintsTabBarPresenter? = null

    init {
        View.inflate(context, R.layout.prints_tab_bar_layout, this)
        formatTab = findViewById(R.id.tv_option_format)
        paperTab = findViewById(R.id.tv_option_paper)

        formatTab.setOnClickListener {
            presenter?.onFormatOptionClick()
        }
        paperTab.setOnClickListener {
            presenter?.onPaperOptionClick()
        }
    }

    /**
     * The border title is shown on the format tab.
     */
    override fun setBorderTitle(@StringRes borderTitle: Int) {
        formatTab.setText(borderTitle)
    }

    override fun setPaperTitle(@StringRes paperTitle: Int) {
        paperTab.setText(paperTitle)
    }

    override fun setPresenter(presenter: PrintsTabBarPresenter) {
        this.presenter = presenter
    }

    fun getPresenter(): PrintsTabBarPresenter? = this.presenter
}
