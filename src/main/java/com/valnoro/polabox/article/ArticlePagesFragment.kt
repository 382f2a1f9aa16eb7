/*
 * Shows an article's pages as text lines sorted by page index, each listing its photos' uris, with
 * the total photo count below. The add button hands over to the hosting activity's picker.
 * showPages redraws from the stored content when the view is created, when the article changes and
 * when the screen returns from the back stack.
 */
package com.valnoro.polabox.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.common.AlbumCustoHost
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.editor.article.product.model.page.source.ArticlePageSource

/** The older customizers' customization screen: the article's pages with their photos, and the way back to the picker. */
class ArticlePagesFragment : Fragment(), CustoFragment, AlbumCustoHost {

    /**
     * Null until setArticle; until then the screen shows no pages and a count of 0.
     */
    private var content: ArticleContent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article_pages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires a CustoBaseActivity host; any other activity throws
        // ClassCastException.
        view.findViewById<Button>(R.id.article_pages_add).setOnClickListener {
            (requireActivity() as CustoBaseActivity).showGalleryFragment()
        }
        showPages()
    }

    override fun setArticle(article: ArticlePageSource, content: ArticleContent) {
        this.content = content
        showPages()
    }

    override fun onResumedFromBackStack() = showPages()

    private fun showPages() {
        // Before the view exists, setArticle only stores content, and onViewCreated draws it
        // later.
        val view = view ?: return
        val pages = content?.pages.orEmpty().sortedBy { it.pageIndex }
        val list = view.findViewById<LinearLayout>(R.id.article_pages_list)
        list.removeAllViews()
        pages.forEach { page ->
            list.addView(TextView(requireContext()).apply {
                // Indexes start at 0 but are shown from 1, so pageIndex 2 is labelled page 3.
                text = getString(R.string.article_pages_page, page.pageIndex + 1, page.photos.joinToString { it.uri })
            })
        }
        // Counts photos across all pages; pages of 2 and 3 photos give 5.
        view.findViewById<TextView>(R.id.article_pages_count).text =
            getString(R.string.article_pages_count, pages.sumOf { it.photos.size })
    }
}
