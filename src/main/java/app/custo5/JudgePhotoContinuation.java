/*
 * Resume state for CustoRepository.judgePhoto, holding the photo and the judge across a
 * suspension.
 */
package app.custo5;

import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityJudge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JudgePhotoContinuation extends ContinuationImpl {
    public final CustoRepository repository;
    public Object result;
    public int state;
    public CustoPhoto photo;
    public PictureQualityJudge judge;

    /**
     * The caller's continuation goes to ContinuationImpl, which resumes it once judgePhoto returns
     * a result instead of suspending.
     */
    public JudgePhotoContinuation(CustoRepository custoRepository, Continuation continuation) {
        super(continuation);
        this.repository = custoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters judgePhoto with null, null and 0, passing this object, which holds the result
        // just stored.
        return this.repository.judgePhoto(null, null, 0, this);
    }
}
