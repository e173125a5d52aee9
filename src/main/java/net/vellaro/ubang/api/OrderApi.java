/*
 * Builds Volley requests for the order, payment and comment endpoints without sending them. Each
 * static factory picks an endpoint URL and wraps it in an IdoRequest typed with the payload it
 * expects back. Image uploads use a MultipartRequest instead. The factory then fills a HashMap of
 * POST form parameters and returns the request. Callers add the returned Request to a Volley
 * queue, and results come back through the listeners they passed in. Apart from the push id read
 * from IdoCache by the person-count requests, no state is shared between calls.
 */
package net.vellaro.ubang.api;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.vellaro.ubang.bean.AlipayInfo;
import net.vellaro.ubang.bean.LostOrder;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.PayOkBean;
import net.vellaro.ubang.bean.RobOrderBean;
import net.vellaro.ubang.bean.WXPayInfo;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.utils.IdoRequest;
import net.vellaro.ubang.utils.MultipartRequest;

/**
 * All members are static; extending BaseApi only gives access to BASE_URL and the other prefixes.
 */
public class OrderApi extends BaseApi {

	public final static String RECEIVE_ORDER = BASE_URL + "getorderlist";
	public final static String LOST_ORDER_LIST = BASE_URL + "lostOrders";
	public final static String SEND_ORDER = BASE_URL + "surepublishorder";
	public static final String SEND_ORDER_TO_VIP = BASE_URL + "surepublishorderToVip";
	/**
	 * None of these four list endpoints is used inside this class; sendOrderListRequet and
	 * receiveOrderListRequet take their URL as an argument, so callers pass one of these.
	 */
	public final static String SEND_ORDER_LIST_DOING = BASE_URL
			+ "orderfadaning";
	public final static String SEND_ORDER_LIST_HISTORY = BASE_URL
			+ "historyfadan";
	public final static String RECEIVE_ORDER_LIST_DOING = BASE_URL
			+ "orderpaidaning";
	public final static String RECEIVE_ORDER_LIST_HISTORY = BASE_URL
			+ "historyqiangdan";

	public final static String ORDER_DETAIL = BASE_URL + "getorderdetails";
	public final static String ROB_ORDER = BASE_URL + "scrambleorder";
	/**
	 * Neither cancel endpoint is referenced here; both cancleOrder overloads take the endpoint as
	 * a url argument.
	 */
	public final static String CANCLE_ORDER_NOPAY = BASE_URL + "delorder";
	public final static String CANCLE_ORDER_PAY = BASE_URL + "askCancelOrder";
	public final static String ALIPAY_INFO = BASE_URL + "alipay";
	public final static String WX_ALIPAY_INFO = BASE_URL + "unifiedorder";
	public final static String ALIPAY_ACCOUNT = BASE_URL + "account";
	public final static String PAY_OK = BASE_URL + "orderpayover";
	public static final String PUSH_SEND_ORDER = BASE_URL + "publishfadantongzhi";

	public static final String CONFIRM_PAY = BASE_URL + "confpay";
	public static final String CUIKUAN = BASE_URL + "dept";
	public static final String TOUXU = BASE_URL + "complaint";
	public static final String GET_ALL_MEMBER_INFO = BASE_URL + "getallmember";
	public static final String SAVE_RECEVIE_SETTING = BASE_URL + "setqdrule";
	public static final String FROM_MEMBER_COMMENT = BASE_URL + "comment"; // 雇主对闲人的评论
	public static final String TO_MEMBER_COMMENT = BASE_URL + "commentFromPerson"; // 闲人对雇主评论
	public static final String TOMEMBER_ALLOW_CANCEL_ORDER = BASE_URL + "allowCancelOrder";
	public static final String FROMMEMBER_ALLOW_CANCEL_ORDER = BASE_URL + "FrommemberAllowCancelOrder";
	public static final String REFUSE_CANCLE_ORDER = BASE_URL + "refuseCancelOrder";
	public static final String TOMEMBERASKCANCELORDER = BASE_URL + "tomemberAskCancelOrder";
	public static final String TOMEMBERDELORDER = BASE_URL + "tomemberDelorder";
	public static final String IMGUPLOAD = BASE_URL + "imgUpload";
	/**
	 * Shared by getTzPersonNumRequest and getTzPersonNum_RedRequest, which differ only in whether
	 * orderid or redId is sent.
	 */
	public static final String GET_TZPERSON_NUM = BASE_URL + "gettzpersonnum";


	/**
	 * Sends memberid, page and a fixed pageSize; the caller-supplied url decides which list comes
	 * back.
	 */
	public static Request sendOrderListRequet(String url, String memberid,
											  int page, Response.Listener<BaseResultBean> successListener,
											  Response.ErrorListener errorListener) {
		// The anonymous TypeToken subclass keeps the full generic type List<Order> at runtime,
		// which List.class could not express.
		IdoRequest request = new IdoRequest<List<Order>>(Request.Method.POST,
				url, new TypeToken<List<Order>>() {
		}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberid", memberid);
		// Concatenation turns the int into text, e.g. page 3 becomes "3"; zero or negative pages
		// are not checked and go out as-is.
		params.put("page", "" + page);
		params.put("pageSize", "50");
		request.setParams(params);
		return request;
	}

	/**
	 * Asks how many devices were notified for an order, identifying the caller's device by its
	 * push id.
	 */
	public static Request getTzPersonNumRequest(String orderid, Response.Listener<BaseResultBean> successListener,
												Response.ErrorListener errorListener) {
		String url = GET_TZPERSON_NUM;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST,
				url, String.class, successListener, errorListener);
		// Timeout 30000 ms with 0 retries: the request is sent once, and it fails after 30 s
		// without being resent.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid); // 订单ID 用于定位经纬度
		// Read from IdoCache when the request is built, not when it is sent.
		params.put("devnumber", IdoCache.getJpushId());
		// Always "0" here, whereas the red-envelope variant passes its receiverid in this slot.
		params.put("subscriberMemberId", "0"); // 用户ID 用于指定看哪个用户的 如果为0 则看自己
		request.setParams(params);
		return request;
	}

	//红包
	public static Request getTzPersonNum_RedRequest(String redId, String receiverid,	Response.Listener<BaseResultBean> successListener,
													Response.ErrorListener errorListener) {
		// Same endpoint and retry policy as getTzPersonNumRequest, but keyed by redId; no orderid
		// is sent.
		String url = GET_TZPERSON_NUM;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST,
				url, String.class, successListener, errorListener);
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("redId", redId);
		params.put("devnumber", IdoCache.getJpushId());
		params.put("subscriberMemberId", receiverid); // 用户ID 用于指定看哪个用户的 如果为0 则看自己
		request.setParams(params);
		return request;
	}

	/**
	 * Builds the same parameters as sendOrderListRequet; only the logging differs.
	 */
	public static Request receiveOrderListRequet(String url, String memberid,
			int page, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {

		IdoRequest request = new IdoRequest<List<Order>>(Request.Method.POST,
				url, new TypeToken<List<Order>>() {}.getType(), successListener,
				errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
        // Runs on every build; a null memberid is logged as the text "null".
        Log.e("memberid==:", "" + memberid);
        Log.e("url==:",""+url);
		params.put("memberid", memberid);
		params.put("page", "" + page);
		params.put("pageSize", "50");
		request.setParams(params);
		return request;
	}

	/**
	 * The type argument is passed through unchanged; the response is parsed as a single Order.
	 */
	public static Request orderDetailRequest(boolean isPay,String orderId,String type,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = ORDER_DETAIL;

		IdoRequest request = new IdoRequest<Order>(Request.Method.POST, url,
				Order.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("orderid", orderId );
		// When isPay is false the hasPaied key is left out entirely rather than sent as "0".
		if(isPay) {
			params.put("hasPaied", "1");
		}

		request.setParams(params);
		// Volley neither stores nor serves a cached reply for this request, so each detail fetch
		// reaches the server.
		request.setShouldCache(false);
		return request;
	}

	public static Request sendOrderRequest(String memberid, String tomemberid,
			String ordercontent, String ordermoney, String ordertime,
			String address, String sex, String range, String distance_range,
			String lng, String lat, String adcode, String imageUrls,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url;
		// TextUtils.isEmpty treats null and "" alike. "" selects surepublishorder with no
		// tomemberid key, while "12" selects surepublishorderToVip and sends tomemberid=12.
		if( TextUtils.isEmpty(tomemberid)) {
			url = SEND_ORDER;
		}
		else {
			url = SEND_ORDER_TO_VIP;
		}
		IdoRequest request = new IdoRequest<Order>(Request.Method.POST, url,
				Order.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("frommemberid", memberid);
		// Repeats the URL test so that the tomemberid key appears exactly when the VIP endpoint is
		// chosen.
		if( !TextUtils.isEmpty(tomemberid)) {
			params.put("tomemberid", tomemberid);
		}
		params.put("content", ordercontent);
		params.put("money", ordermoney);
		params.put("timelength", ordertime);
		params.put("serviceaddress", address);
		params.put("sex", sex);
		params.put("range", range);
		params.put("distance_range", distance_range);
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("districtid", adcode); // 定位所属行政区
		params.put("imageUrls", imageUrls);
		request.setParams(params);
		return request;
	}

	/**
	 * Uploads one image as the multipart part named "file". The listener receives a raw String
	 * rather than a BaseResultBean.
	 */
	public static Request sendOrderRequest_file(File  file,
									  Response.Listener<String> successListener,
									  Response.ErrorListener errorListener) {
		String url = IMGUPLOAD;
		// MultipartRequest takes the error listener before the success listener, the reverse of
		// IdoRequest's order.
		MultipartRequest requestF = new MultipartRequest(url, errorListener,
				successListener, "file",file);
		return requestF;

}


	/**
	 * Passes the whole list to MultipartRequest under the single part name "file".
	 */
	public static Request sendOrderRequest_files(List<File> file,
												Response.Listener<String> successListener,
												Response.ErrorListener errorListener) {
		String url = IMGUPLOAD;
		MultipartRequest requestF = new MultipartRequest(url, errorListener,
				successListener, "file",file);
		return requestF;

	}



	/**
	 * The success listener is a raw Response.Listener, so any listener type compiles here.
	 */
	public static Request unRecevierOrderListRequest(String memberid,
			String lng, String lat, int page,
			Response.Listener successListener,
			Response.ErrorListener errorListener) {
		String url = RECEIVE_ORDER;
		IdoRequest request = new IdoRequest<List<Order>>(Request.Method.POST,
				url, new TypeToken<List<Order>>() {
				}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberid", memberid);
		// Coordinates are forwarded as strings with no format or range check.
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("page", "" + page);
		params.put("pageSize", "50");
		request.setParams(params);
		return request;
	}

	/**
	 * Returns LostOrder items and sends no page or pageSize, so the list is not paged by this
	 * request.
	 */
	public static Request lostOrderListRequest(String memberid,
			String lng, String lat,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = LOST_ORDER_LIST;
		IdoRequest request = new IdoRequest<List<LostOrder>>(Request.Method.POST,
				url, new TypeToken<List<LostOrder>>() {
		}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		// This endpoint uses the keys memberId and lon, unlike the memberid and lng used by the
		// other list requests.
		params.put("memberId", memberid);
		params.put("lon", lng);
		params.put("lat", lat);
		request.setParams(params);
		return request;
	}

	/**
	 * Claims an order for memberid; the reply is parsed as a RobOrderBean.
	 */
	public static Request robOrder(String orderid, String memberid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = ROB_ORDER;
		// Prints the endpoint to standard output on every call.
		System.out.println("抢单：" + url);
		IdoRequest request = new IdoRequest<RobOrderBean>(Request.Method.POST,
				url, RobOrderBean.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}

	/**
	 * Only type 1 selects the comment endpoint; any other value, such as 0 or 2, selects
	 * commentFromPerson.
	 */
	public static Request commentOrder(int type, String orderid,
			String commentstar, String commentcontent,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url;
		if (type == 1) {
			url = FROM_MEMBER_COMMENT;
		} else {
			url = TO_MEMBER_COMMENT;
		}
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("commentstar", commentstar);
		params.put("commentcontent", commentcontent);
		request.setParams(params);
		return request;
	}

	/**
	 * Files a complaint, sending the caller's memberid under the key tousurenid.
	 */
	public static Request commitTouSuRequest(String memberid, String type,
			String beitousurenid, String content,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = TOUXU;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("tousurenid", memberid);
		params.put("beitousurenid", beitousurenid);
		// Content is optional; a null or empty content leaves the key out instead of sending an
		// empty value.
		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		request.setParams(params);
		return request;
	}

	/**
	 * Has the same shape as fromMemberAllowCancelOrder and refuseCancelOrder: orderid plus
	 * memberid, with a String reply. Only the endpoint differs.
	 */
	public static Request toMemberAllowCancelOrder(String orderid, String memberid,
								 Response.Listener<BaseResultBean> successListener,
								 Response.ErrorListener errorListener) {
		String url = TOMEMBER_ALLOW_CANCEL_ORDER;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}

	public static Request fromMemberAllowCancelOrder(String orderid, String memberid,
											   Response.Listener<BaseResultBean> successListener,
											   Response.ErrorListener errorListener) {
		String url = FROMMEMBER_ALLOW_CANCEL_ORDER;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}

	public static Request refuseCancelOrder(String orderid, String memberid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = REFUSE_CANCLE_ORDER;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}

	/**
	 * The caller chooses the endpoint; this overload sends only orderid.
	 */
	public static Request cancleOrder(String url, String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}

	/**
	 * Same as the two-argument overload but also sends memberid.
	 */
	public static Request cancleOrder(String url, String orderid, String memberid,
									  Response.Listener<BaseResultBean> successListener,
									  Response.ErrorListener errorListener) {
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}

	/**
	 * Takes only the order id and expects a plain String reply.
	 */
	public static Request pushSendOrder(String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = PUSH_SEND_ORDER;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}

	/**
	 * The same id goes under a different key depending on type: true sends orderId=id, false sends
	 * redEnvelopeId=id.
	 */
	public static Request getAlipayInfo(String orderId, boolean type,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = ALIPAY_INFO;
		IdoRequest request = new IdoRequest<AlipayInfo>(Request.Method.POST,
				url, AlipayInfo.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		if(type) {
			params.put("orderId", orderId);
		}
		else {
			params.put("redEnvelopeId", orderId);
		}

		request.setParams(params);
		// Each call reaches the server instead of a cached reply, so every call builds fresh
		// payment data.
		request.setShouldCache(false);
		return request;
	}

	/**
	 * Builds the same request as getAlipayInfo(redEnvelopeId, false).
	 */
	public static Request getAlipayInfo_Red(String redEnvelopeId,
									Response.Listener<BaseResultBean> successListener,
									Response.ErrorListener errorListener) {
		String url = ALIPAY_INFO;
		IdoRequest request = new IdoRequest<AlipayInfo>(Request.Method.POST,
				url, AlipayInfo.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("redEnvelopeId", redEnvelopeId);
		request.setParams(params);
		request.setShouldCache(false);
		return request;
	}


	/**
	 * Builds the same request as getWX_AlipayInfo(redEnvelopeId, false); the reply is parsed as
	 * WXPayInfo.
	 */
	public static Request getWX_AlipayInfo_Red(String redEnvelopeId,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = WX_ALIPAY_INFO;
		IdoRequest request = new IdoRequest<WXPayInfo>(Request.Method.POST,
				url, WXPayInfo.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("redEnvelopeId", redEnvelopeId);
		request.setParams(params);
		request.setShouldCache(false);
		return request;
	}

	/**
	 * Mirrors getAlipayInfo's key choice: true sends orderId, false sends redEnvelopeId, both on
	 * the unifiedorder endpoint.
	 */
	public static Request getWX_AlipayInfo(String orderid, boolean type, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = WX_ALIPAY_INFO;
		IdoRequest request = new IdoRequest<WXPayInfo>(Request.Method.POST,
				url, WXPayInfo.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		if(type) {
			params.put("orderId", orderid);
		}
		else {
			params.put("redEnvelopeId", orderid);
		}
		request.setParams(params);
		request.setShouldCache(false);
		return request;
	}

	/**
	 * Uses the lowercase key orderid, unlike the camel-case orderId in the payment-info requests,
	 * and expects a String reply.
	 */
	public static Request getAlipayAccount(String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = ALIPAY_ACCOUNT;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST,
													url, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}

	/**
	 * Reports a finished payment with payer, payee and amount, all passed through as strings; the
	 * reply is parsed as a PayOkBean.
	 */
	public static Request buildPayOk(String orderid, String fukuanrenid,
			String shoukuanmemberid, String shoukuanmembermoney,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = PAY_OK;
		IdoRequest request = new IdoRequest<PayOkBean>(Request.Method.POST,
													url, PayOkBean.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("fukuanrenid", fukuanrenid);
		params.put("shoukuanmemberid", shoukuanmemberid);
		params.put("shoukuanmembermoney", shoukuanmembermoney);
		// 不获取代理
		params.put("dailiuserid", "0");
		// Unlike the first four values, both agent fields are fixed at "0" and never taken from
		// arguments.
		params.put("dailiusermoney", "0");
		request.setParams(params);
		return request;
	}

	/**
	 * Fetches the members around an order, parsed as a List<Member> through the same TypeToken
	 * approach as the list requests.
	 */
	public static Request loadOrderNearbyInfo(String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = GET_ALL_MEMBER_INFO;
		IdoRequest request = new IdoRequest<List<Member>>(Request.Method.POST,
				url, new TypeToken<List<Member>>() {
				}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}

	/**
	 * Sends the start time, end time and tsstatic exactly as given, without parsing or checking
	 * their order.
	 */
	public static Request saveReceviceSetting(String memberid,
			String qdstartime, String qdendtime, String tsstatic,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = SAVE_RECEVIE_SETTING;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberid", memberid);
		params.put("qdstartime", qdstartime);
		params.put("qdendtime", qdendtime);
		params.put("tsstatic", tsstatic);
		request.setParams(params);
		return request;
	}

	/**
	 * Sends only orderid and expects a plain String reply.
	 */
	public static Request confirmPayRequest(String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = CONFIRM_PAY;
		IdoRequest request = new IdoRequest<String>(Request.Method.POST, url,
				String.class, successListener, errorListener);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}

	/**
	 * Unlike the other single-orderid requests, the reply here is parsed as an Order rather than a
	 * String.
	 */
	public static Request cuikuanRequest(String orderid,
			Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		String url = CUIKUAN;
		IdoRequest request = new IdoRequest<Order>(Request.Method.POST, url,
				Order.class, successListener, errorListener);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		request.setParams(params);
		return request;
	}


}
