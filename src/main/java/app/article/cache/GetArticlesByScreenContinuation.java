/*
 * Reads all cached articles for one screen and returns them as a new list of mapped articles, in
 * the order the query returns them. The coroutine body runs straight through: invoke builds a copy
 * with create and calls invokeSuspend with Unit. That method runs SelectByScreenQuery with an
 * ArticleEntityMapper given argument 2 and maps each entity with ColorTone.mapArticle.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleEntity;

import Gb.ArticleEntityMapper;

import app.data.queries.SelectByScreenQuery;

import app.model.ArticleScreen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import java.util.List;

public final class GetArticlesByScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final ArticleScreen screen;

    public GetArticlesByScreenContinuation(ArticleStore articleStore, ArticleScreen articleScreen, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.screen = articleScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetArticlesByScreenContinuation(this.holder, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetArticlesByScreenContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        ArticleEntityMapper mapper = new ArticleEntityMapper(queries, 2);
        SelectByScreenQuery query = new SelectByScreenQuery(queries, this.screen, mapper);
        // executeAsList loads every matching row at once; when nothing matches, the list is empty
        // and the method returns an empty ArrayList.
        Iterable iterable = query.executeAsList();
        // collectionSizeOrDefault returns the size for a Collection and 10 otherwise, so a 3-row
        // result presizes the list to 3.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each entity is mapped once, and input order is kept.
        for (ArticleEntity articleEntity : (Iterable<ArticleEntity>) iterable) {
            arrayList.add(com.bumptech.glide.ColorTone.mapArticle(articleEntity));
        }
        return arrayList;
    }
}
