package resource.ids;

/**
 * Indices into the material library's TextInputLayout styleable (its end-icon and password
 * toggle drawables), as the text input helper reads them.
 */
public final class Styleable
{
	public static final int TextInputLayout_endIconDrawable =
			com.google.android.material.R.styleable.TextInputLayout_endIconDrawable;

	public static final int TextInputLayout_passwordToggleDrawable =
			com.google.android.material.R.styleable.TextInputLayout_passwordToggleDrawable;

	private Styleable()
	{
	}
}
