package app.article.cache;

import Bi.o_2;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import Gb.ArticleScreenBinder;

import app.model.ArticleScreen;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

public final class DeleteArticlesByScreenContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final ArticleScreen screen;

    public DeleteArticlesByScreenContinuation(ArticleStore articleStore, ArticleScreen articleScreen, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.screen = articleScreen;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new DeleteArticlesByScreenContinuation(this.holder, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteArticlesByScreenContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        StringBuilder builder = new StringBuilder("\n        |DELETE FROM ArticleEntity\n        |WHERE articleScreen ");
        ArticleScreen articleScreen = this.screen;
        // a null screen has to be matched with IS instead of =
        String sql = o_2.O(builder.append(articleScreen == null ? "IS" : "=").append(" ?\n        ").toString());
        // No statement key is passed here, unlike the fixed-text queries, because this SQL has two
        // forms. The binder fills the one placeholder, including when the screen is null.
        ArticleScreenBinder binder = new ArticleScreenBinder(articleScreen, queries, 0);
        ((a4.h_2) queries.b).a(null, sql, binder);
        // Notifies only after the delete has run.
        queries.N0(1237369961, ArticleNotifier.DELETE_BY_SCREEN);
        return x_2.a;
    }
}
