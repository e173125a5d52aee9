/*
 * Collects the server host and URL prefixes that the API classes concatenate endpoint names onto,
 * plus a list page size. SHARE_ORDER_URL carries two %s slots, so it needs String.format with two
 * arguments before use.
 */
package net.vellaro.ubang.api;

public class BaseApi {
    // 访问网址
    public final static String BASE_ADMIN_HOST = "http://backend.example/";
    public final static String BASE_ADMIN_URL = "http://backend.example/Api/";
    public final static String BASE_HOST = "http://backend.example/ubang/";
    public final static String BASE_URL = "http://backend.example/ubang/?action=";
    public final static String BASE_IMAGE_HOST = "http://backend.example/";
    public final static String BASE_IMG_URL = "http://backend.example/img_server/uploads/pic/";
    public final static String BASE_ORDERIMAGE_URL = "http://backend.example/img_server/uploads/order/";

    public final static String ICONURL = BASE_IMAGE_HOST + "img_server/uploads/pic/";

    // 接口地址
    public final static String SHARE_ORDER_URL = BASE_ADMIN_URL+"share/shareOrder/%s/%s";
    /**
     * OrderApi sends the literal "50" as pageSize instead of reading this field, so changing it
     * here does not change those requests.
     */
    public static final int PAGE_SIZE = 50;

}
