package app.article.cache;

import Bi.o_2;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import Gb.ArticleScreenBinder;

import app.model.ArticleScreen;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

/**
 * Same as the plain screen delete, but rows whose synchronizationState is not SYNCHRONIZED are
 * kept, so unsynced local changes survive.
 */
public final class DeleteSyncedArticlesByScreenContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final ArticleScreen screen;

    public DeleteSyncedArticlesByScreenContinuation(ArticleStore articleStore, ArticleScreen articleScreen, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.screen = articleScreen;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new DeleteSyncedArticlesByScreenContinuation(this.holder, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteSyncedArticlesByScreenContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        StringBuilder builder = new StringBuilder("\n        |DELETE FROM ArticleEntity\n        |WHERE articleScreen ");
        ArticleScreen articleScreen = this.screen;
        // a null screen has to be matched with IS instead of =
        String sql = o_2.O(builder.append(articleScreen == null ? "IS" : "=")
                .append(" ?\n        |AND synchronizationState = \"SYNCHRONIZED\"\n        ").toString());
        // Binder kind 1 here against kind 0 in the plain screen delete. Keep it paired with this
        // SQL, and pass no statement key because the text has two forms.
        ArticleScreenBinder binder = new ArticleScreenBinder(articleScreen, queries, 1);
        ((a4.h_2) queries.b).a(null, sql, binder);
        // Notifies only after the delete has run.
        queries.N0(1544468381, ArticleNotifier.DELETE_SYNCED_BY_SCREEN);
        return x_2.a;
    }
}
