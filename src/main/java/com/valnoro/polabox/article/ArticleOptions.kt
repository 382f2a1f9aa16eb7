/*
 * Collects an article's options keyed by option type and hands them out as ArticleOption tag/value
 * pairs.
 */
package com.valnoro.polabox.article

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.domain.business.article.product.handler.option.OptionType

/**
 * A container that can hold options to the Article.
 */
class ArticleOptions(): Parcelable {
    private val options: HashMap<OptionType, ArticleOption> = hashMapOf()

    fun addOption(optionType: OptionType) {
        val optionValue = optionType.value
        // Adding a type that is already present replaces its entry. A null value is stored as an
        // empty string because ArticleOption takes non-null strings.
        options[optionType] = ArticleOption(optionType.tag, optionValue ?: "")
    }

    fun getOptionList(): ArrayList<ArticleOption> {
        // Returns a fresh copy in HashMap iteration order, which is not insertion order.
        return ArrayList(options.values)
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleOptions> {
            override fun createFromParcel(source: Parcel): ArticleOptions {
                return ArticleOptions(source)
            }

            override fun newArray(size: Int): Array<ArticleOptions?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Reads nothing from the parcel, so a restored instance starts with no options.
     */
    private constructor(parcel: Parcel) : this()
}
