/*
 * Loads one cached article by numeric id and returns it mapped by ColorTone.mapArticle, as a
 * coroutine body run through create, invoke and invokeSuspend without suspending. The id string is
 * parsed to a long, and a SelectByIdQuery is built with an ArticleEntityMapper given argument 1.
 * One row or none is expected.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleEntity;

import Gb.ArticleEntityMapper;

import app.data.queries.SelectByIdQuery;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class GetArticleByIdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final String id;

    public GetArticleByIdContinuation(ArticleStore articleStore, String str, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetArticleByIdContinuation(this.holder, this.id, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetArticleByIdContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // Non-numeric text such as "abc" throws NumberFormatException here.
        long parseLong = Long.parseLong(this.id);
        SelectByIdQuery query = new SelectByIdQuery(queries, parseLong, new ArticleEntityMapper(queries, 1));
        // executeAsOneOrNull yields null when no row matches the id.
        Object entity = query.executeAsOneOrNull();
        // A missing article becomes a NullPointerException naming the query rather than a null
        // result, so callers get an article or an exception.
        if (entity == null) {
            throw new NullPointerException("ResultSet returned null for " + query);
        }
        return com.bumptech.glide.ColorTone.mapArticle((ArticleEntity) entity);
    }
}
