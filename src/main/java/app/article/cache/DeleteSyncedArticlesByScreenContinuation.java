/*
 * Deletes cached article rows for a given screen, but only those whose synchronizationState is the
 * literal "SYNCHRONIZED", so rows in any other state stay. The lambda runs synchronously: invoke
 * makes a fresh copy with create and calls invokeSuspend with Unit. invokeSuspend builds the SQL,
 * executes it and then calls requestOnce with its own key and notifier variant. It returns Unit
 * and never suspends.
 */
package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleNotifier;

import Gb.ArticleScreenBinder;

import app.model.ArticleScreen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DeleteSyncedArticlesByScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticleStore holder;
    public final ArticleScreen screen;

    public DeleteSyncedArticlesByScreenContinuation(ArticleStore articleStore, ArticleScreen articleScreen, Continuation continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.screen = articleScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteSyncedArticlesByScreenContinuation(this.holder, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteSyncedArticlesByScreenContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the database is touched.
        ResultKt.throwOnFailure(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // After trimMargin the text has three lines; with a null screen they read "DELETE FROM
        // ArticleEntity", "WHERE articleScreen IS ?" and "AND synchronizationState =
        // \"SYNCHRONIZED\"". The state filter is literal text and is never bound.
        StringBuilder builder = new StringBuilder("\n        |DELETE FROM ArticleEntity\n        |WHERE articleScreen ");
        ArticleScreen articleScreen = this.screen;
        // a null screen has to be matched with IS instead of =
        String sql = StringsKt.trimMargin(builder.append(articleScreen == null ? "IS" : "=")
                .append(" ?\n        |AND synchronizationState = \"SYNCHRONIZED\"\n        ").toString(), "|");
        // The binder fills the one screen placeholder. No statement key is passed because the text
        // has two forms.
        ArticleScreenBinder binder = new ArticleScreenBinder(articleScreen, queries);
        // The count 1 must match the placeholders, and only the screen is a parameter.
        queries.getSqlDriver().execute(null, sql, 1, binder);
        queries.requestOnce(1544468381, ArticleNotifier.Companion.getVariantTwo());
        return Unit.INSTANCE;
    }
}
