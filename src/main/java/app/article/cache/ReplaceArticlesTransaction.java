/*
 * Runs a store action over a given list of articles inside one transaction on the store's article
 * queries, as a coroutine body. invoke copies it with create. invokeSuspend then rethrows a failed
 * resume value, runs the transaction and returns Unit without suspending.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ReplaceArticlesTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    /**
     * Raw List, handed to the action as it is; its element type is not checked here.
     */
    public final List articles;

    public ReplaceArticlesTransaction(ArticleStore articleStore, List list, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.articles = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReplaceArticlesTransaction(this.holder, this.articles, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReplaceArticlesTransaction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArticleStore articleStore = this.holder;
        // All work on the list happens inside ArticleStoreAction kind 0, run in one transaction. The store
        // is passed so the action can reach its queries.
        ((ArticleInsertQuery) articleStore.database.articleEntityQueries).transaction(false, new ArticleStoreAction(0, this.articles, articleStore));
        return Unit.INSTANCE;
    }
}
