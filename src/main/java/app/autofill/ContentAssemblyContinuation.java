/*
 * Resumes PageAutofill.autofillPhotos with five null arguments and this object last. Its fields
 * hold content, pages, a template, a PhotoUploader, layouts, an AddressFormState and five int
 * counters, and all of them are kept on the object while that method is suspended.
 */
package app.autofill;

import app.address.AddressFormState;
import app.content.photos.PhotoUploader;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.List;

public final class ContentAssemblyContinuation
        extends ch.c_2 {
    public PageAutofill autofill;
    public CustoContent content;
    public List pages;
    public CustoTemplate template;
    public PhotoUploader uploader;
    public Object element;
    public List layouts;
    public AddressFormState state;
    public int count;
    public int total;
    public int index;
    public int size;
    public int offset;
    /**
     * The sign bit is set on resume, so 0 becomes Integer.MIN_VALUE.
     */
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public ContentAssemblyContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.autofillPhotos(null, null,
                null, null, null, this);
    }
}
