// Stand-in for the app's back end (test and local use only): the payment processor's API that the
// com.processout.sdk stand-in calls (gateway configurations, card tokens, invoices and their
// authorization). It never takes money: an invoice stays unpaid unless a test's own call
// (StubServer.markPaid) says it is paid.
package stubs.server;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PaymentProcessor {
    private final Store store;

    private PaymentProcessor(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PaymentProcessor processor = new PaymentProcessor(store);
        server.route("GET", "/gateway-configurations", processor::gatewayConfigurations);
        server.route("POST", "/cards", processor::tokenize);
        server.route("GET", "/invoices/{id}", processor::invoice);
        server.route("POST", "/invoices/{id}/authorize", processor::authorize);
        server.route("GET", "/{project}/{invoice}/redirect/{gateway}", processor::redirect);
    }

    private static ApiError failure(int status, String type, String message) {
        return new ApiError(status, type, message) {
            @Override
            Reply reply() {
                return Reply.json(status, Json.obj("success", false, "error_type", type, "message", message));
            }
        };
    }

    /** The configured gateways; filter "alternative-payment-methods" keeps the non-card ones. */
    private Reply gatewayConfigurations(Req r) {
        boolean apmOnly = "alternative-payment-methods".equals(r.q("filter"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : store.list("payment_gateways")) {
            if (apmOnly && !((List<?>) Store.castMap(g.get("gateway")).get("tags")).contains("alternative-payment-method")) continue;
            out.add(g);
        }
        return Reply.json(Json.obj("success", true, "gateway_configurations", out));
    }

    /** A card token for a well-formed card: Luhn-valid number, expiry not past, 3-4 digit code. */
    private Reply tokenize(Req r) {
        String number = String.valueOf(r.text("number")).replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw failure(400, "card.invalid-number", "The card number is not valid.");
        int month, year;
        try {
            month = Integer.parseInt(r.need("exp_month"));
            year = Integer.parseInt(r.need("exp_year"));
        } catch (NumberFormatException e) {
            throw failure(400, "card.invalid-date", "The expiry date is not valid.");
        }
        if (year < 100) year += 2000;
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) {
            throw failure(400, "card.expired", "The card has expired.");
        }
        String cvc = r.text("cvc");
        if (cvc != null && !cvc.matches("\\d{3,4}")) throw failure(400, "card.invalid-cvc", "The security code is not valid.");
        String scheme = number.startsWith("4") ? "visa" : number.matches("^(5[1-5]|2[2-7]).*") ? "mastercard"
                : number.matches("^3[47].*") ? "american express" : "carte bancaire";
        Map<String, Object> card = Json.obj("id", "card_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24),
                "scheme", scheme, "last_4_digits", number.substring(number.length() - 4), "exp_month", (long) month,
                "exp_year", (long) year, "name", r.text("name"));
        store.cards.put((String) card.get("id"), card);
        return Reply.json(Json.obj("success", true, "card", card));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private Store.Invoice find(String id) {
        Store.Invoice invoice = store.invoices.get(id);
        if (invoice == null) throw failure(404, "resource.not-found", "The invoice does not exist.");
        return invoice;
    }

    private Map<String, Object> invoiceOf(Store.Invoice i) {
        String status = store.paid(i) ? "completed" : i.authorized ? "waiting" : "pending";
        return Json.obj("id", i.id, "order_id", i.orderNumber, "amount", String.format(java.util.Locale.ROOT, "%d.%02d", i.amount / 100, i.amount % 100),
                "currency", i.currency, "transaction", Json.obj("status", status, "source", i.source));
    }

    private Reply invoice(Req r) {
        return Reply.json(Json.obj("success", true, "invoice", invoiceOf(find(r.p("id")))));
    }

    /** Records the card (or payment-method) token against the invoice; the money is not taken. */
    private Reply authorize(Req r) {
        Store.Invoice invoice = find(r.p("id"));
        String source = r.text("source");
        if (source == null || !store.cards.containsKey(source) && !source.startsWith("gway_req_")) {
            throw failure(400, "request.source.invalid", "Unknown payment source.");
        }
        invoice.source = source;
        invoice.authorized = true;
        // The stub always returns no customer action, so no 3-D Secure or other customer step is
        // ever asked for, unlike the live payment API, which can return one for the app to carry
        // out before the invoice goes on.
        return Reply.json(Json.obj("success", true, "customer_action", null, "invoice", invoiceOf(invoice)));
    }

    /** An alternative payment method's page: it hands a gateway token back to the app's return address. */
    private Reply redirect(Req r) {
        Store.Invoice invoice = find(r.p("invoice"));
        boolean known = false;
        for (Map<String, Object> g : store.list("payment_gateways")) known |= r.p("gateway").equals(g.get("id"));
        if (!known) throw failure(404, "resource.not-found", "Unknown gateway configuration.");
        // This stub creates the gateway token at once, with no page shown and nothing for the
        // customer to do, whereas a real alternative payment method returns its token only after
        // the customer finishes that method's own flow.
        invoice.source = "gway_req_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        invoice.authorized = true;
        return Reply.redirect("processout://processout.return?invoice_id=" + invoice.id + "&token=" + invoice.source);
    }
}
