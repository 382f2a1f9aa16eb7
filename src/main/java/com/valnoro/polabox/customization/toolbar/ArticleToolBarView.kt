/*
 * A horizontal tool bar that turns a bit mask from its XML attributes into inflated tool items and
 * forwards taps to a presenter. Each item is tagged with the tool object from a lazy, and the
 * visibility setters find the item again by that tag, so both sides see the same instance.
 */
package com.valnoro.polabox.customization.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valnoro.polabox.R
import com.valnoro.polabox.shared.ViewChildren

import f.h.p.b0

class ArticleToolBarView : LinearLayout {

    private var presenter: ArticleToolBarPresenter? = null

    private fun findToolView(tool: ArticleTool): View? {
        return ViewChildren.childViews(this).find { it.tag == tool }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        attrs?.let { applyAttributes(context, it) }
    }

    private val toolFlag1 = 1
    private val toolFlag2 = 2
    private val toolFlag4 = 4
    private val toolFlag8 = 8
    private val toolFlag16 = 16
    private val toolFlag32 = 32
    private val toolFlag64 = 64
    private val toolFlag128 = 128
    private val toolFlag256 = 256
    private val toolFlag512 = 512

    /**
     * Insertion order sets the on-screen order, 1, 2, 4, 32, 8, 16, 256, 128, 64, 512, and each
     * lazy yields one instance for the view's life.
     */
    private val toolsByFlag = mapOf(
        toolFlag1 to lazy { ArticleTool.ToolVariant1() },
        toolFlag2 to lazy { ArticleTool.ToolVariant2() },
        toolFlag4 to lazy { ArticleTool.ToolVariant4() },
        toolFlag32 to lazy { ArticleTool.ToolVariant32() },
        toolFlag8 to lazy { ArticleTool.ToolVariant8() },
        toolFlag16 to lazy { ArticleTool.ToolVariant16() },
        toolFlag256 to lazy { ArticleTool.ToolVariant256() },
        toolFlag128 to lazy { ArticleTool.ToolVariant128() },
        toolFlag64 to lazy { ArticleTool.ToolVariant64() },
        toolFlag512 to lazy { ArticleTool.ToolVariant512() }
    )

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.ArticleToolBarView)
        try {
            // Bit mask of the tools to show, matched against the flags above
            val tools = arr.getInt(0, 0)
            // A flag is kept when all its bits are in the mask, so tools = 36 keeps 4 (36 and 4 =
            // 4) and 32 but skips 1 (36 and 1 = 0); with no attribute the mask is 0 and no items
            // are added.
            toolsByFlag
                .filterKeys { tools and it == it }
                .forEach { (_, tool) -> addTool(tool.value) }
        } finally {
            arr.recycle()
        }
    }

    private fun setToolVisible(tool: ArticleTool, show: Boolean) {
        // A tool whose flag was not in the mask has no item, so the call then does nothing.
        val toolView = findToolView(tool) ?: return
        b0.a(toolView, show)
    }

    fun addTool(tool: ArticleTool) {
        val view = LayoutInflater.from(context).inflate(R.layout.article_tool_bar_item, this, false)

        val tv = view.findViewById<TextView>(R.id.tv_text)
        val iv = view.findViewById<ImageView>(R.id.iv_icon)

        // findToolView matches on this tag, so if the same tool is added twice only one of its
        // items is found.
        view.tag = tool
        tv.text = context.getString(tool.titleRes)
        iv.setImageResource(tool.iconRes)

        // The presenter is read at tap time, so one set later still gets taps; with none set the
        // tap is dropped.
        view.setOnClickListener { presenter?.onToolClicked(tool) }

        addView(view)
    }

    fun setFlag512ToolVisible(show: Boolean) {
        // The key is always present in toolsByFlag, so requireNotNull cannot fail here.
        setToolVisible(requireNotNull(toolsByFlag[toolFlag512]).value, show)
    }

    fun setFlag32ToolVisible(show: Boolean) {
        setToolVisible(requireNotNull(toolsByFlag[toolFlag32]).value, show)
    }

    fun setFlag64ToolVisible(show: Boolean) {
        setToolVisible(requireNotNull(toolsByFlag[toolFlag64]).value, show)
    }

    fun setFlag128ToolVisible(show: Boolean) {
        setToolVisible(requireNotNull(toolsByFlag[toolFlag128]).value, show)
    }

    fun setFlag4ToolVisible(show: Boolean) {
        setToolVisible(requireNotNull(toolsByFlag[toolFlag4]).value, show)
    }

    fun setPresenter(presenter: ArticleToolBarPresenter?) {
        this.presenter = presenter
    }
}
