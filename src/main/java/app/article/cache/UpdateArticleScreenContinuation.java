package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import Gb.ArticleUpdateBinder;

import app.model.ArticleScreen;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

public final class UpdateArticleScreenContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final String id;
    public final ArticleScreen screen;

    public UpdateArticleScreenContinuation(ArticleStore articleStore, String str, ArticleScreen articleScreen, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
        this.screen = articleScreen;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new UpdateArticleScreenContinuation(this.holder, this.id, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateArticleScreenContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // Ids are stored as numbers. A non-numeric id throws NumberFormatException before the
        // update runs.
        long parseLong = Long.parseLong(this.id);
        // N0 below is called with the same key; keep the two equal.
        Integer identifier = 2088440186;
        // The binder carries both the new screen and the id for the SET and WHERE placeholders.
        ArticleUpdateBinder binder = new ArticleUpdateBinder(this.screen, parseLong, queries);
        ((a4.h_2) queries.b).a(identifier, "UPDATE ArticleEntity\nSET articleScreen = ?\nWHERE id = ?", binder);
        // Notifies only after the update has run.
        queries.N0(2088440186, ArticleNotifier.UPDATE_SCREEN);
        return x_2.a;
    }
}
