package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleEntity;

import Gb.ArticleEntityMapper;

import app.data.queries.SelectByScreenQuery;

import app.model.ArticleScreen;

import Gi.E_2;

import Wg.x_2;

import Xg.p_2;

import jh.n_2;

import java.util.ArrayList;

import java.util.List;

public final class GetArticlesByScreenContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final ArticleScreen screen;

    public GetArticlesByScreenContinuation(ArticleStore articleStore, ArticleScreen articleScreen, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.screen = articleScreen;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new GetArticlesByScreenContinuation(this.holder, this.screen, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetArticlesByScreenContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        ArticleEntityMapper mapper = new ArticleEntityMapper(queries, 2);
        // The screen is passed as given, including null.
        SelectByScreenQuery query = new SelectByScreenQuery(queries, this.screen, mapper);
        Iterable iterable = (List) query.T0(new Y3.b_2(query, 0)).b;
        // This is only the starting capacity; the list grows as needed.
        ArrayList arrayList = new ArrayList(p_2.c0(iterable, 10));
        // Rows are mapped one to one in query order, so an empty result returns an empty list.
        for (ArticleEntity articleEntity : (Iterable<ArticleEntity>) iterable) {
            arrayList.add(com.bumptech.glide.d_2.u0(articleEntity));
        }
        return arrayList;
    }
}
