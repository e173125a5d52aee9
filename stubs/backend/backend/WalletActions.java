// Stands in for the app's server: the wallet actions (WalletApi) and the payment requests. Only
// the wallet really pays; "alipay" and "unifiedorder" merely hand out the order's parameters and
// never mark anything paid.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import backend.Store.Member;
import backend.Store.Order;
import backend.Store.Red;
import backend.Store.Refused;

class WalletActions {

    static void register(Map<String, Server.Action> a, Store s) {
        a.put("getmyqianbo", r -> {
            Member m = s.member(r.str("memberid"));
            JsonObject w = new JsonObject();
            w.addProperty("shourumoney", Store.money(m.income));
            w.addProperty("xiaofeimoney", Store.money(m.spent));
            w.addProperty("txmoney", Store.money(m.withdrawn));
            w.addProperty("yue", Store.money(m.balance));
            return w;
        });
        a.put("payByWallet", r -> {
            if (r.has("orderId")) {
                Order o = unpaid(s.order(r.str("orderId")));
                s.debit(s.members.get(o.frommemberid), o.cents);
                o.haspay = 1;
                o.paytime = Store.now();
            } else {
                Red red = unpaid(s.red(r.str("redId")));
                s.debit(s.members.get(red.publisher), red.cents);
                red.haspay = 1;
            }
            return "支付成功";
        });
        a.put("getshouzhi", r -> Store.page(s.member(r.str("memberid")).bills, r));
        a.put("getExtract", r -> Store.page(s.member(r.str("memberid")).extracts, r));
        a.put("appExtract", r -> {
            Member m = s.member(r.str("memberid"));
            if (!r.has("alipay")) throw new Refused("无支付宝账号，请到账号中心修改");
            if (!r.has("realName")) throw new Refused("请输入您的真实姓名");
            long cents = Store.cents(r.need("money"));
            if (cents <= 0) throw new Refused("请输入提现金额");
            if (cents > m.balance) throw new Refused("提现金额不能大于余额");
            m.balance -= cents;
            m.withdrawn += cents;
            s.bill(m, 1, cents);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("money", Store.money(cents));
            w.put("time", Store.now());
            w.put("flag", "1");   // 处理中
            w.put("alipay", r.str("alipay"));
            w.put("realName", r.str("realName"));
            m.extracts.add(0, w);
            return "提现申请已提交";
        });
        a.put("alipay", r -> {
            String[] t = trade(s, r);
            JsonObject p = new JsonObject();
            // The sign here is a plain MD5 of the trade number and amount with no key, unlike
            // Alipay, which expects the order string signed with the merchant's RSA private key.
            p.addProperty("aliPayParam", "out_trade_no=\"" + t[0] + "\"&subject=\"" + t[1]
                    + "\"&total_fee=\"" + t[2] + "\"&sign=\"" + md5(t[0] + t[2]) + "\"");
            return p;
        });
        a.put("unifiedorder", r -> {
            String[] t = trade(s, r);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject p = new JsonObject();
            p.addProperty("appid", "");
            p.addProperty("partnerid", "");
            p.addProperty("prepayid", "wx" + t[0]);
            p.addProperty("noncestr", nonce);
            p.addProperty("timestamp", stamp);
            p.addProperty("package_alia", "Sign=WXPay");
            // This sign covers only prepayid, noncestr and timestamp, with no merchant key, and
            // appid and partnerid stay empty. WeChat Pay's app-pay sign differs: it also covers
            // appid, partnerid and package and appends the merchant key.
            p.addProperty("sign", md5("prepayid=wx" + t[0] + "&noncestr=" + nonce + "&timestamp=" + stamp).toUpperCase());
            return p;
        });
    }

    static Order unpaid(Order o) {
        if (o.haspay == 1) throw new Refused("订单已支付");
        if (o.status != 3) throw new Refused(o.status == 1 ? "订单还没有被抢，暂不能支付" : "订单已取消");
        return o;
    }

    static Red unpaid(Red r) {
        if (r.haspay == 1) throw new Refused("红包已支付");
        return r;
    }

    /** {trade number, subject, amount} of the unpaid order (orderId) or red envelope (redEnvelopeId). */
    static String[] trade(Store s, Req r) {
        if (r.has("orderId")) {
            Order o = unpaid(s.order(r.str("orderId")));
            return new String[] {o.ordernumber, o.content, o.money};
        }
        Red red = unpaid(s.red(r.str("redEnvelopeId")));
        return new String[] {"R" + red.id, "红包", Store.money(red.cents)};
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
