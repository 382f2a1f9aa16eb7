/*
 * Deletes one cached article row by its numeric id as a coroutine body built on SuspendLambda,
 * then signals that statement's notifier through requestOnce. create copies the store and id onto
 * a new continuation, and invoke creates that copy and runs it with Unit. invokeSuspend does all
 * the work in one pass with no suspension point and returns Unit.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DeleteArticleByIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final String id;

    public DeleteArticleByIdContinuation(ArticleStore articleStore, String str, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteArticleByIdContinuation(this.holder, this.id, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteArticleByIdContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resume never reaches the
        // delete.
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // The id must be a decimal long: "42" gives 42, while non-numeric text or null throws
        // NumberFormatException before any SQL runs.
        long parseLong = Long.parseLong(this.id);
        // requestOnce below is called with the same key; keep the two equal.
        Integer identifier = -1826566880;
        // Binds the parsed id to the statement's only placeholder, at index 0.
        Function1<SqlPreparedStatement, Unit> binder = statement -> {
            statement.bindLong(0, parseLong);
            return Unit.INSTANCE;
        };
        queries.getSqlDriver().execute(identifier, "DELETE FROM ArticleEntity\nWHERE id = ?", 1, binder);
        queries.requestOnce(-1826566880, ArticleNotifier.Companion.getVariantZero());
        return Unit.INSTANCE;
    }
}
