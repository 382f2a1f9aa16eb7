package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

import java.util.List;

public final class ReplaceArticlesTransaction extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final List articles;

    /**
     * The list is kept by reference, so changes made to it before the coroutine runs are what gets
     * written.
     */
    public ReplaceArticlesTransaction(ArticleStore articleStore, List list, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.articles = list;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new ReplaceArticlesTransaction(this.holder, this.articles, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReplaceArticlesTransaction) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleStore articleStore = this.holder;
        // All work on the list happens inside ArticleStoreAction kind 0, run through D0. The store
        // is passed so the action can reach its queries.
        b7.b_2.D0((ArticleInsertQuery) articleStore.database.articleEntityQueries, new ArticleStoreAction(0, this.articles, articleStore));
        return x_2.a;
    }
}
