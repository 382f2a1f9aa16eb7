/*
 * Pairs an article id with a flag that says whether the article is duplicable.
 */
package com.lanbedor.apis.lanbedor.reqs

public class CZRecoverableArticle(public val id: String, public val duplicable: Boolean)
