package app.resources8;

/**
 * The app's styleable attribute arrays and the indices into them, as its custom views read them
 * with obtainStyledAttributes.
 */
public final class Styleable {
    public static final int[] PaymentThanksOrderSectionItem =
            com.valnoro.polabox.R.styleable.PaymentThanksOrderSectionItem;

    public static final int PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_desc =
            com.valnoro.polabox.R.styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_desc;

    public static final int PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_icon =
            com.valnoro.polabox.R.styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_icon;

    public static final int PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_title =
            com.valnoro.polabox.R.styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_title;

    private Styleable() {
    }
}
