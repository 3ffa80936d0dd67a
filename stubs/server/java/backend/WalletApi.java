package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The signed-in user's wallet (data.wallets.<userId>): balances, statement, bound phone, pay
 * password and withdrawal card; and the banks, provinces, cities and branches a card is bound at.
 * There is no SMS gateway: a code is printed here and kept in the wallet ("sms", by purpose) until
 * it is used.
 */
class WalletApi {

    static final String ROOT = "/neptune/wallet";
    static final BigDecimal MAX_WITHDRAW = new BigDecimal("1200");
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        server.route(ROOT + "/base_info/v1", request -> baseInfo(wallet(server, request)));
        server.route(ROOT + "/detail/v1", request -> detail(wallet(server, request), request));
        server.route(ROOT + "/bind_phone/verify_code/v1", request -> bindPhoneCode(wallet(server, request), request));
        server.route(ROOT + "/bind_phone/v1", request -> bindPhone(wallet(server, request), request));
        server.route(ROOT + "/set_password/verify_code/v1", request -> setPassword(wallet(server, request), request));
        server.route(ROOT + "/bank_card/info/v1", request -> cardInfo(wallet(server, request)));
        server.route(ROOT + "/bank_card/verify_code/v1", request -> bindCardCode(wallet(server, request)));
        server.route(ROOT + "/bank_card/bind/v1", request -> bindCard(server, wallet(server, request), request));
        server.route(ROOT + "/withdraw/apply/v1", request -> withdraw(server, request));
        server.route(ROOT + "/candidate_user_name/v1", request -> candidateNames(wallet(server, request)));
        server.route(ROOT + "/bank/list/v1", request -> { SessionApi.requireUser(server, request); return server.data.getAsJsonArray("banks"); });
        server.route(ROOT + "/area/list/v1", request -> areas(server, request));
        server.route(ROOT + "/city/list/v1", request -> cities(server, request));
        server.route(ROOT + "/branch_bank/list/v1", request -> branches(server, request));
    }

    /** The caller's wallet, created empty on first use. */
    static JsonObject wallet(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
        if (!server.data.has("wallets")) {
            server.data.add("wallets", new JsonObject());
        }
        JsonObject wallets = server.data.getAsJsonObject("wallets");
        if (!wallets.has(userId)) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("normalMoney", CartApi.money(0));
            wallet.addProperty("freezeMoney", CartApi.money(0));
            wallet.add("statements", new JsonArray());
            wallets.add(userId, wallet);
        }
        return wallets.getAsJsonObject(userId);
    }

    static JsonObject baseInfo(JsonObject wallet) {
        JsonObject card = wallet.has("card") ? wallet.getAsJsonObject("card") : new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("mobile", AdApi.text(wallet, "mobile"));
        info.addProperty("normalMoney", AdApi.text(wallet, "normalMoney"));
        info.addProperty("freezeMoney", AdApi.text(wallet, "freezeMoney"));
        info.addProperty("totalMoney", CartApi.money(amount(wallet, "normalMoney").add(amount(wallet, "freezeMoney")).doubleValue()));
        info.addProperty("payPasswdSet", wallet.has("payPasswordMd5") ? 1 : 0);
        info.addProperty("bankCard", AdApi.text(card, "cardNum"));
        info.addProperty("bankName", AdApi.text(card, "bankName"));
        return info;
    }

    /** One page of the statement, newest first, of one type or all. */
    static JsonObject detail(JsonObject wallet, BackendServer.Request request) {
        int pageNo = Math.max(1, UserApi.number(request.param("pageNo")));
        int pageSize = Math.max(1, UserApi.number(request.param("pageSize")));
        String type = request.param("walletType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : wallet.getAsJsonArray("statements")) {
            if (type == null || type.isEmpty() || type.equals(AdApi.text(e.getAsJsonObject(), "type"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> AdApi.text(b, "time").compareTo(AdApi.text(a, "time")));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("addTime", TimeApi.millis(AdApi.text(row, "time")) / 1000);
            row.remove("time");
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("userWalletList", page);
        answer.addProperty("total", rows.size());
        return answer;
    }

    static JsonObject bindPhoneCode(JsonObject wallet, BackendServer.Request request) throws BackendServer.ApiException {
        String mobile = request.require("mobile");
        if (!mobile.matches("1[0-9]{10}")) {
            throw new BackendServer.ApiException(400, "请输入正确的手机号码");
        }
        if (wallet.has("mobile")) {
            throw new BackendServer.ApiException(400, "钱包已绑定手机");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("bindMobileToken", sendCode(wallet, "bindPhone", mobile));
        return answer;
    }

    static Object bindPhone(JsonObject wallet, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject sms = useCode(wallet, "bindPhone", request.param("bindMobileToken"), request.param("verify"));
        wallet.add("mobile", sms.get("mobile"));
        return null;
    }

    /** mode 1 sends a code to the bound phone; mode 2 sets the password (MD5) with that code. */
    static Object setPassword(JsonObject wallet, BackendServer.Request request) throws BackendServer.ApiException {
        String mode = request.require("mode");
        if ("1".equals(mode)) {
            sendCode(wallet, "payPassword", boundMobile(wallet));
        } else if ("2".equals(mode)) {
            String password = request.require("password");
            JsonObject sms = wallet.has("sms") ? wallet.getAsJsonObject("sms").getAsJsonObject("payPassword") : null;
            useCode(wallet, "payPassword", sms == null ? null : AdApi.text(sms, "token"), request.param("verifyCode"));
            wallet.addProperty("payPasswordMd5", password.toLowerCase());
        } else {
            throw new BackendServer.ApiException(400, "未知的操作");
        }
        return null;
    }

    /** The bound card, or no data when there is none. */
    static Object cardInfo(JsonObject wallet) {
        if (!wallet.has("card")) {
            return null;
        }
        JsonObject card = wallet.getAsJsonObject("card");
        JsonObject info = new JsonObject();
        info.add("bankCode", card.get("bankCode"));
        info.add("username", card.get("userName"));
        info.add("bankCardCode", card.get("cardNum"));
        info.add("bankName", card.get("bankName"));
        return info;
    }

    static JsonObject bindCardCode(JsonObject wallet) throws BackendServer.ApiException {
        JsonObject answer = new JsonObject();
        answer.addProperty("checkMobileToken", sendCode(wallet, "bindCard", boundMobile(wallet)));
        return answer;
    }

    static Object bindCard(BackendServer server, JsonObject wallet, BackendServer.Request request) throws BackendServer.ApiException {
        String userName = request.require("userName");
        String cardNum = request.require("cardNum");
        if (!cardNum.matches("[0-9]{14,20}")) {
            throw new BackendServer.ApiException(400, "银行卡号不正确");
        }
        find(server, "banks", "bankCode", request.require("bankCode"), "请选择开户银行");
        JsonObject area = find(server, "bankAreas", "areaCode", request.require("provinceCode"), "请选择省市");
        JsonObject branch = find(server, "bankBranches", "branchCode", request.require("bankSn"), "请选择分行地址");
        if (!contains(area.getAsJsonArray("cities"), "cityCode", request.require("cityCode"))
                || !request.param("cityCode").equals(AdApi.text(branch, "cityCode"))
                || !request.param("bankCode").equals(AdApi.text(branch, "bankCode"))) {
            throw new BackendServer.ApiException(400, "开户行与所选银行或城市不符");
        }
        useCode(wallet, "bindCard", request.param("verifyToken"), request.param("verifyCode"));
        JsonObject card = new JsonObject();
        card.addProperty("userName", userName);
        card.addProperty("cardNum", cardNum);
        card.add("bankCode", branch.get("bankCode"));
        card.add("bankName", branch.get("branchName"));
        card.add("bankSn", branch.get("branchCode"));
        card.add("provinceCode", area.get("areaCode"));
        card.add("cityCode", branch.get("cityCode"));
        wallet.add("card", card);
        return null;
    }

    /** Moves the amount from the usable balance to the frozen one and writes it in the statement. */
    static Object withdraw(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject wallet = wallet(server, request);
        if (!wallet.has("card")) {
            throw new BackendServer.ApiException(400, "请先绑定银行卡");
        }
        if (!wallet.has("payPasswordMd5")) {
            throw new BackendServer.ApiException(400, "请先设置支付密码");
        }
        if (!request.require("password").equalsIgnoreCase(AdApi.text(wallet, "payPasswordMd5"))) {
            throw new BackendServer.ApiException(400, "支付密码错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(request.require("money")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(400, "提现金额不正确");
        }
        if (money.signum() <= 0) {
            throw new BackendServer.ApiException(400, "提现金额需大于0");
        }
        if (money.compareTo(MAX_WITHDRAW) > 0) {
            throw new BackendServer.ApiException(400, "单次提现金额最大为1200元");
        }
        if (money.compareTo(amount(wallet, "normalMoney")) > 0) {
            throw new BackendServer.ApiException(400, "可提现余额不足");
        }
        wallet.addProperty("normalMoney", CartApi.money(amount(wallet, "normalMoney").subtract(money).doubleValue()));
        wallet.addProperty("freezeMoney", CartApi.money(amount(wallet, "freezeMoney").add(money).doubleValue()));
        JsonObject card = wallet.getAsJsonObject("card");
        String cardNum = AdApi.text(card, "cardNum");
        JsonArray statements = wallet.getAsJsonArray("statements");
        JsonObject row = new JsonObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        row.addProperty("time", format.format(new Date(TimeApi.now())));
        row.addProperty("type", "withdraw");
        row.addProperty("typeName", "提现");
        row.addProperty("remark", "提现到" + AdApi.text(card, "bankName"));
        row.addProperty("money", CartApi.money(money.doubleValue()));
        row.addProperty("target", AdApi.text(card, "bankName") + " 尾号" + cardNum.substring(cardNum.length() - 4));
        row.addProperty("id", "W" + (statements.size() + 1) + AdApi.text(user, "userId"));
        row.addProperty("operator", AdApi.text(user, "userName"));
        row.addProperty("status", 0);
        row.addProperty("statusName", "申请中");
        statements.add(row);
        return null;
    }

    static JsonObject candidateNames(JsonObject wallet) {
        JsonArray names = wallet.has("realNames") ? wallet.getAsJsonArray("realNames") : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.add("users", names);
        answer.addProperty("defaultUser", names.size() > 0 ? names.get(0).getAsString() : "");
        return answer;
    }

    static JsonArray areas(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        SessionApi.requireUser(server, request);
        JsonArray areas = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("bankAreas")) {
            JsonObject area = new JsonObject();
            area.add("areaCode", e.getAsJsonObject().get("areaCode"));
            area.add("areaName", e.getAsJsonObject().get("areaName"));
            areas.add(area);
        }
        return areas;
    }

    static JsonArray cities(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        SessionApi.requireUser(server, request);
        return find(server, "bankAreas", "areaCode", request.require("areaCode"), "没有这个省份").getAsJsonArray("cities");
    }

    /** The branches of the bank in the city. */
    static JsonArray branches(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        SessionApi.requireUser(server, request);
        String bankCode = request.require("bankCode");
        String cityCode = request.require("cityCode");
        JsonArray branches = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("bankBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (bankCode.equals(AdApi.text(branch, "bankCode")) && cityCode.equals(AdApi.text(branch, "cityCode"))) {
                JsonObject item = new JsonObject();
                item.add("branchCode", branch.get("branchCode"));
                item.add("branchName", branch.get("branchName"));
                branches.add(item);
            }
        }
        return branches;
    }

    /** Makes a code for the purpose, "sends" it to the mobile (prints it) and answers its token. */
    static String sendCode(JsonObject wallet, String purpose, String mobile) {
        if (!wallet.has("sms")) {
            wallet.add("sms", new JsonObject());
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        wallet.getAsJsonObject("sms").add(purpose, sms);
        System.out.println("[sms] to " + mobile + ": 您的验证码是 " + AdApi.text(sms, "code"));
        return AdApi.text(sms, "token");
    }

    /** The pending code of the purpose when token and code match it; it is then used up. */
    static JsonObject useCode(JsonObject wallet, String purpose, String token, String code) throws BackendServer.ApiException {
        JsonObject sms = wallet.has("sms") && wallet.getAsJsonObject("sms").has(purpose)
                ? wallet.getAsJsonObject("sms").getAsJsonObject(purpose) : null;
        if (sms == null || !AdApi.text(sms, "token").equals(token)) {
            throw new BackendServer.ApiException(400, "请先获取验证码");
        }
        if (!AdApi.text(sms, "code").equals(code)) {
            throw new BackendServer.ApiException(400, "验证码不正确");
        }
        wallet.getAsJsonObject("sms").remove(purpose);
        return sms;
    }

    static String boundMobile(JsonObject wallet) throws BackendServer.ApiException {
        if (!wallet.has("mobile")) {
            throw new BackendServer.ApiException(400, "请先绑定手机");
        }
        return AdApi.text(wallet, "mobile");
    }

    static BigDecimal amount(JsonObject wallet, String name) {
        return new BigDecimal(AdApi.text(wallet, name));
    }

    static JsonObject find(BackendServer server, String list, String key, String value, String missing) throws BackendServer.ApiException {
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            if (value.equals(AdApi.text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(400, missing);
    }

    static boolean contains(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(AdApi.text(e.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }
}
