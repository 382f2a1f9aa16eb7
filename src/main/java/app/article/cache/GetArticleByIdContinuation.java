package app.article.cache;

import app.data.article.ArticleInsertQuery;

import Gb.ArticleEntity;

import Gb.ArticleEntityMapper;

import app.data.queries.SelectByIdQuery;

import Gi.E_2;

import Wg.x_2;

import jh.n_2;

public final class GetArticleByIdContinuation extends ch.i_2 implements n_2 {
    public final ArticleStore holder;
    public final String id;

    public GetArticleByIdContinuation(ArticleStore articleStore, String str, ah.e_2 continuation) {
        super(2, continuation);
        this.holder = articleStore;
        this.id = str;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new GetArticleByIdContinuation(this.holder, this.id, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetArticleByIdContinuation) create((E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ArticleInsertQuery queries = (ArticleInsertQuery) this.holder.database.articleEntityQueries;
        // Ids are stored as numbers. A non-numeric id throws NumberFormatException before the
        // query runs.
        long parseLong = Long.parseLong(this.id);
        SelectByIdQuery query = new SelectByIdQuery(queries, parseLong, new ArticleEntityMapper(queries, 1));
        Object entity = query.T0(new Y3.b_2(query, 1)).b;
        // A missing row throws NullPointerException instead of returning null, so callers must
        // handle an unknown id as a failure.
        if (entity == null) {
            throw new NullPointerException("ResultSet returned null for " + query);
        }
        // Converts the stored row to the returned type.
        return com.bumptech.glide.d_2.u0((ArticleEntity) entity);
    }
}
