/*
 * Saved-state frame for the suspendable CustoContentRepository.fillPhotoSlots. Its fields keep the
 * page index, repository, page, list and other locals across a suspension, and resuming re-enters
 * that method with this frame.
 */
package app.contentpage;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class ContentPageLoadContinuation extends BaseContinuation {
    public int pageIndex;
    public final CustoContentRepository owner;
    public Object result;
    public CustoContentRepository repository;
    public ContentPage contentPage;
    public List list;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public String L$10;
    public boolean Z$0;
    public boolean Z$1;
    public int resultFlags;

    public ContentPageLoadContinuation(CustoContentRepository custoContentRepository, Continuation continuation) {
        super(continuation);
        this.owner = custoContentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31 (0x80000000), so the lower bits already in
        // resultFlags are kept by the OR.
        this.resultFlags |= Integer.MIN_VALUE;
        // Both arguments are null and this frame is passed, so the re-entered call works from the
        // state saved in these fields.
        return CustoContentRepository.fillPhotoSlots(this.owner, null, null, this);
    }
}
