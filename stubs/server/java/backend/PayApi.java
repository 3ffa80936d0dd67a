/*
 * Builds pay-type lists, bank lists and payment parameters from server.data, and stamps the chosen
 * unpaid orders with a shared pay number. No payment is confirmed here, so the orders stay at
 * status 0 until their window runs out.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Paying orders: the pay types an order can use (cash on delivery only from suppliers that deliver
 * so, not for bonded goods nor when paying an unpaid order again), the banks a card pays through
 * (data.banks, as debit and credit cards), and a payment's parameters for the signed-in user's
 * unpaid orders: Alipay's order string and WeChat's, or the bank's web page. Nothing is ever
 * charged: no payment gateway answers here, so the orders stay unpaid.
 */
class PayApi {

    static void register(BackendServer server) {
        server.route("/neptune/pay/get_pay_types/v1", request -> payTypes(server, request));
        server.route("/neptune/pay/get_bank_list/v1", request -> {
            SessionApi.requireUser(server, request);
            JsonObject answer = new JsonObject();
            answer.add("debit", banks(server, "debit", "储蓄卡"));
            answer.add("credit", banks(server, "credit", "信用卡"));
            return answer;
        });
        server.route("/neptune/pay/pay/v1", request -> pay(server, request));
    }

    static JsonObject payTypes(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        SessionApi.requireUser(server, request);
        JsonArray payments = new JsonArray();
        payments.add(payment("33", "支付宝"));
        payments.add(payment("137", "微信支付"));
        payments.add(payment("-2", "银行卡支付"));
        String orderSn = request.param("orderSn");
        boolean cod = !"true".equals(request.param("filterCashOnDelivery")) && (orderSn == null || orderSn.isEmpty())
                && !"1".equals(request.param("independent"));
        String suppliers = request.param("suppliers") == null ? "" : request.param("suppliers");
        for (String supplierId : suppliers.split(",")) {
            cod &= !supplierId.isEmpty() && !"0".equals(supplierId) && CheckoutApi.supplier(server, supplierId).has("cod");
        }
        if (cod) {
            JsonObject payment = payment("8", "货到付款");
            payment.addProperty("codCash", "1");
            payment.addProperty("codPos", "1");
            payments.add(payment);
        }
        JsonObject answer = new JsonObject();
        answer.add("payments", payments);
        return answer;
    }

    static JsonObject payment(String payId, String payName) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payId", payId);
        payment.addProperty("payName", payName);
        return payment;
    }

    static JsonArray banks(BackendServer server, String kind, String cardName) {
        JsonArray answer = new JsonArray();
        int sort = 0;
        for (JsonElement e : server.data.getAsJsonArray("banks")) {
            JsonObject bank = new JsonObject();
            bank.add("bankId", e.getAsJsonObject().get("bankCode"));
            bank.add("bankName", e.getAsJsonObject().get("bankName"));
            bank.addProperty("payName", AdApi.text(e.getAsJsonObject(), "bankName") + cardName);
            bank.addProperty("payType", kind);
            bank.addProperty("pmsPayId", "-2");
            bank.addProperty("payUrl", "");
            bank.addProperty("sort", String.valueOf(++sort));
            answer.add(bank);
        }
        return answer;
    }

    /** The parameters of one payment of the user's unpaid orders ("orders": their numbers). */
    static Object pay(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        List<JsonObject> orders = new ArrayList<>();
        double total = 0;
        StringBuilder goods = new StringBuilder();
        for (String sn : request.require("orders").split(",")) {
            JsonObject order = OrderApi.find(server, user, sn);
            JsonObject view = OrderApi.view(server, order);
            if (!"0".equals(AdApi.text(view, "status"))) {
                throw new BackendServer.ApiException(18001, "订单" + sn + "已支付或已取消");
            }
            orders.add(order);
            total += view.getAsJsonObject("amounts").get("payTotal").getAsDouble();
            for (JsonElement line : view.getAsJsonArray("productList")) {
                goods.append(goods.length() > 0 ? "," : "").append(AdApi.text(line.getAsJsonObject().getAsJsonObject("productInfo"), "name"));
            }
        }
        String paySn = "P" + AdApi.text(orders.get(0), "orderSn");
        for (JsonObject order : orders) {
            order.addProperty("paySn", paySn);
        }
        JsonObject pay = server.data.getAsJsonObject("pay");
        String payType = request.require("payType");
        if ("wap".equals(request.param("operate"))) {
            // The bank page here is plain HTML. Its only link goes to the return address with
            // pay_result=fail, so a card payment through this stub never reports success.
            return new BackendServer.Raw("<html><body><h3>" + request.require("bankId") + " 网银支付</h3><p>订单 "
                    + request.param("orders") + "</p><p>应付 ¥" + CartApi.money(total) + "</p>"
                    + "<a href=\"http://" + request.headers.get("host") + AdApi.text(pay, "returnUrl") + "?pay_result=fail\">银行暂不可用，返回</a></body></html>");
        }
        JsonObject content = new JsonObject();
        if ("137".equals(payType)) {
            content.add("appid", pay.get("weixinAppId"));
            content.add("partnerid", pay.get("weixinPartnerId"));
            // The prepay id is made locally from the pay number, unlike WeChat Pay, where an app
            // payment's prepay id is issued by WeChat's own order call. The client gets parameters
            // that no WeChat server has seen.
            content.addProperty("prepayid", "wx" + paySn);
            content.addProperty("packageValue", "Sign=WXPay");
            content.addProperty("noncestr", sign(paySn + TimeApi.now()).substring(0, 16));
            content.addProperty("timestamp", String.valueOf(TimeApi.now() / 1000));
        } else if ("108".equals(payType)) {
            content.addProperty("service", "mobile.securitypay.pay");
            content.add("partner", pay.get("alipayPartner"));
            content.add("seller_id", pay.get("alipaySeller"));
            content.add("seller", pay.get("alipaySeller"));
            content.addProperty("_input_charset", "utf-8");
            content.addProperty("notify_url", "http://" + request.headers.get("host") + AdApi.text(pay, "returnUrl"));
            content.addProperty("out_trade_no", paySn);
            content.addProperty("subject", "唯美订单 " + request.param("orders"));
            content.addProperty("body", goods.toString());
            content.addProperty("payment_type", "1");
            content.addProperty("total_fee", CartApi.money(total));
            content.addProperty("it_b_pay", (OrderApi.PAY_WITHIN_S / 60) + "m");
            content.addProperty("show_url", "m.alipay.com");
            content.addProperty("sign_type", "RSA");
        } else {
            throw new BackendServer.ApiException(18002, "不支持的支付方式");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "");
        answer.addProperty("status", "1");
        answer.addProperty("pay_sn", paySn);
        answer.add("content", content);
        // The sign is the MD5 hex of the content's JSON text, even where sign_type says RSA. It is
        // not a key-based signature as Alipay or WeChat Pay would make.
        answer.addProperty("sign", sign(content.toString()));
        if ("137".equals(payType)) {
            content.addProperty("sign", sign(content.toString()));
        }
        return new BackendServer.Raw(answer);
    }

    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
