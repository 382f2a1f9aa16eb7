package app.article.cache;

import app.data.article.ArticleInsertQuery;

import app.model.Article;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

public final class InsertArticleContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final Article article;

    public InsertArticleContinuation(ArticleStore articleStore, Article article, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.article = article;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new InsertArticleContinuation(this.holder, this.article, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InsertArticleContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        Article article = this.article;
        // Ids are stored as numbers. A non-numeric id throws NumberFormatException before the
        // insert.
        long parseLong = Long.parseLong(article.id);
        // Argument order must match insertArticle's parameters. Several neighbouring arguments may
        // share a type, so swapping two of them can still compile.
        queries.insertArticle(new Long(parseLong), article.productTag, article.category, article.subCategory, article.updatedAt, article.productTitle, article.productImageUrl, article.isOutOfStock, article.synchronizationState, article.isEditable, article.articleScreen);
        return x_2.a;
    }
}
