/*
 * Writes one Article into the cache through ArticleInsertQuery.insertArticle, as a coroutine body
 * that runs without suspending and returns Unit. invoke makes a fresh copy via create and calls
 * invokeSuspend. That method parses the article id to a long and passes it along with ten more
 * article fields.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import app.model.Article;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class InsertArticleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final Article article;

    public InsertArticleContinuation(ArticleStore articleStore, Article article, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.article = article;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertArticleContinuation(this.holder, this.article, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InsertArticleContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        Article article = this.article;
        // The article id must be decimal digits: "15" is stored as 15L, and other text throws
        // NumberFormatException before anything is written.
        long parseLong = Long.parseLong(article.getId());
        // The arguments are positional, so their order must follow insertArticle's parameters;
        // swapping two fields of the same type would silently store them in each other's columns.
        queries.insertArticle(Long.valueOf(parseLong), article.getProductTag(), article.getCategory(), article.getSubCategory(), article.getUpdatedAt(), article.getProductTitle(), article.getProductImageUrl(), article.isOutOfStock(), article.getSynchronizationState(), article.isEditable(), article.getArticleScreen());
        return Unit.INSTANCE;
    }
}
