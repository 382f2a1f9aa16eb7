/*
 * Builds an alternative-type PaymentMethod from an AccountConfig. The label comes from the gateway
 * pair's second value, and the image resource is chosen by matching the config id against three
 * fixed gateway ids. The image stays 0 when no id matches.
 */
package com.lanbedor.feature.payment.methods;

import app.resources8.Drawables;
import app.settings.AccountConfig;

public final class PaymentMethodFactory {
    public static PaymentMethod createPaymentMethod(AccountConfig accountConfig) {
        String str = (String) accountConfig.getGateway().second;
        int imgRes = 0;
        String str2 = accountConfig.getId();
        int hashCode = str2.hashCode();
        // Each branch compares the id's hashCode first and then confirms with equals, so a hash
        // match alone never picks an image. A null id throws at hashCode().
        if (hashCode != -1414864608) {
            if (hashCode != -232786794) {
                if (hashCode == 544947156 && str2.equals("gway_conf_is7d4bxqem7eswvjluofaw7wzyo6gx24.paypalexpresscheckout")) {
                    imgRes = Drawables.img_paypal;
                }
            } else if (str2.equals("gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripesofort")) {
                imgRes = Drawables.img_sofort;
            }
        } else if (str2.equals("gway_conf_cxgscyczol7ud6jou7265neweqkmiou8.stripebancontact")) {
            imgRes = Drawables.img_bancontact;
        }
        // The label is the gateway's display name (as the add-payment sheet reads it), which must hold a
        // String or the cast throws.
        return new PaymentMethod(str, imgRes, "", PaymentMethod.Type.ALTERNATIVE, accountConfig, null);
    }
}
