/*
 * Builds Volley requests for the wallet: balance info, payment from the wallet, withdrawal
 * applications and the bill and withdrawal histories. Each method creates an IdoRequest for one
 * endpoint constant, fills a new form-field map and returns it unsent for the caller to queue. The
 * Class or Gson Type passed in describes the expected payload, which ranges from a single
 * WalletInfoBean or a String to paged lists. No state is shared between calls.
 */
package net.vellaro.ubang.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import net.vellaro.ubang.bean.BillBean;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.WithdrawBillBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.utils.IdoRequest;

public class WalletApi extends BaseApi {
    public static final String WALLET_INFO = "http://api.example/ubang/?action=getmyqianbo";
    public static final String PAY_WALLET = "http://api.example/ubang/?action=payByWallet";
    public static final String WITHDRAW_LIST = "http://api.example/ubang/?action=getExtract";
    public static final String APPLY_WITHDRAW = "http://api.example/ubang/?action=appExtract";
    public static final String BILL_LIST="http://api.example/ubang/?action=getshouzhi";

    public static Request buildWalletInfoRequest(String userId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // Only the member id is sent, and the payload is expected as a WalletInfoBean.
        IdoRequest request = new IdoRequest(Request.Method.POST,WALLET_INFO, WalletInfoBean.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", userId);
        request.setParams(params);
        return request;
    }
    public static Request payByWalletRequest(String orderId,boolean type, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest request = new IdoRequest(Request.Method.POST,PAY_WALLET, String.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();

            // One id goes out under one of two names: orderId when type is true and redId when it
            // is false, never both. So payByWalletRequest(id, false, …) builds the same fields as
            // payByWallet_RedRequest(id, …).
            if(type) {
                params.put("orderId", orderId);
            }else {
                params.put("redId", orderId);
            }

        request.setParams(params);
        return request;
    }
  public static Request payByWallet_RedRequest(String redId, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // Posts to the same PAY_WALLET endpoint as payByWalletRequest but always sends the id as
        // redId.
        IdoRequest request = new IdoRequest(Request.Method.POST,PAY_WALLET, String.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("redId", redId);
        request.setParams(params);
        return request;
    }
    public static Request buildApplyWithdrawRequest(String userId,String alipayid,String nikename,String money, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The amount is sent as the string given, with no parsing or range check here. alipayid
        // and nikename go out under the field names alipay and realName.
        IdoRequest request = new IdoRequest(Request.Method.POST,APPLY_WITHDRAW, String.class, successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", userId);
        params.put("alipay", alipayid);
        params.put("realName", nikename);
        params.put("money", money);
        request.setParams(params);
        return request;
    }
    public static Request buildBillList(String userId,int page, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // Page numbers become their decimal text, so 3 is sent as "3", and the page size is fixed
        // at 50.
        IdoRequest request = new IdoRequest(Request.Method.POST,BILL_LIST,new TypeToken<List<BillBean>>(){}.getType(), successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", userId);
        params.put("page", "" + page);
        params.put("pageSize", "50");
        request.setParams(params);
        return request;
    }
    public static Request buildWithDrawList(String userId,int page, Response.Listener successListener, Response.ErrorListener errorListener) {
        // Sends the same fields as buildBillList, but to the withdrawal endpoint, and expects a
        // list of WithdrawBillBean. Its listener is declared with the raw Listener type.
        IdoRequest request = new IdoRequest(Request.Method.POST,WITHDRAW_LIST,new TypeToken<List<WithdrawBillBean>>(){}.getType(), successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", userId);
        params.put("page", "" + page);
        params.put("pageSize", "50");
        request.setParams(params);
        return request;
    }



}
