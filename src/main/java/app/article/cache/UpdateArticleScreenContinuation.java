/*
 * Moves one cached article to another screen by updating its articleScreen column, as a coroutine
 * body that runs without suspending. invoke creates a fresh copy with create and runs
 * invokeSuspend with Unit. That method parses the id, runs a two-parameter UPDATE through the
 * driver, then calls requestOnce with the statement's key and notifier variant.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import Gb.ArticleUpdateBinder;

import app.model.ArticleScreen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UpdateArticleScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final String id;
    public final ArticleScreen screen;

    public UpdateArticleScreenContinuation(ArticleStore articleStore, String str, ArticleScreen articleScreen, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
        this.screen = articleScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateArticleScreenContinuation(this.holder, this.id, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateArticleScreenContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // A non-numeric id throws NumberFormatException before the update runs.
        long parseLong = Long.parseLong(this.id);
        // requestOnce below is called with the same key; keep the two equal.
        Integer identifier = 2088440186;
        // The binder fills both placeholders in SQL order, screen first and id second; for id "7",
        // the row with id 7 gets the new screen value.
        ArticleUpdateBinder binder = new ArticleUpdateBinder(this.screen, parseLong, queries);
        // The count 2 must equal the number of placeholders in the text.
        queries.getSqlDriver().execute(identifier, "UPDATE ArticleEntity\nSET articleScreen = ?\nWHERE id = ?", 2, binder);
        queries.requestOnce(2088440186, ArticleNotifier.Companion.getVariantThree());
        return Unit.INSTANCE;
    }
}
