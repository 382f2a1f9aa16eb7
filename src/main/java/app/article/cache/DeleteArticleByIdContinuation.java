package app.article.cache;

import app.data.article.ArticleInsertQuery;

import app.ellalor.SwitchLambda;

import Gb.ArticleNotifier;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

public final class DeleteArticleByIdContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final String id;

    public DeleteArticleByIdContinuation(ArticleStore articleStore, String str, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new DeleteArticleByIdContinuation(this.holder, this.id, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteArticleByIdContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        Ah.b_2 queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // Ids are stored as numbers. A non-numeric id throws NumberFormatException before any SQL
        // runs.
        long parseLong = Long.parseLong(this.id);
        // N0 below is called with the same key; keep the two equal.
        Integer identifier = -1826566880;
        SwitchLambda binder = new SwitchLambda(1, parseLong);
        ((a4.h_2) queries.b).a(identifier, "DELETE FROM ArticleEntity\nWHERE id = ?", binder);
        // Notifies only after the delete statement has run.
        queries.N0(-1826566880, ArticleNotifier.DELETE_BY_ID);
        return x_2.a;
    }
}
