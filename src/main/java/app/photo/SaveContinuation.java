/*
 * Continuation frame for the static PhotoUploadUi.fetchProductOptionPrice, holding an option and
 * two strings across a suspension; on resume it saves the result, sets label's sign bit and
 * re-enters that method with this frame.
 */
package app.photo;

import kotlin.coroutines.Continuation;
import app.photos.ui.PhotoUploadUi;
import app.coroutines.c_2;
import kustom.option.model.Option;

public final class SaveContinuation extends c_2
{
	public SaveContinuation(final Continuation completion)
	{
		super(completion);
	}
	
	public Option option;
	public String firstText;
	public String secondText;
	public Object result;
	public int label;
	
	@Override
	public final Object invokeSuspend(final Object result)
	{
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return PhotoUploadUi.fetchProductOptionPrice(null, null, null, null, this);
	}
}
