/*
 * Account record whose fields are mostly public strings, plus a few numbers and flags; only sex is
 * private. Two methods add behaviour: getSex folds one stored value into another, and getAvatarUrl
 * builds an image address from img.
 */
package net.vellaro.ubang.bean;

import android.util.Log;

public class IdoAccount {
    public String id;
    public String tel;
    public String token;
    public String regtime;
    public String level;//货主等级，非0即VIP.5-普通代理人，6-高级代理人，7-特级代理人，8-首席代理人，10-总代理人，20-分公司
    public String lastbuyviptime;
    public String provinceid;
    public String cityid;
    public String districtid;
    public String address;
    public String weixin;
    public String zhifubao;
    public String nikename;
    public String img;
    public String isDo;//0停工1收工
    public String devicetype;
    public String devicenumber;
    public String isMute;
    public String lock;
    public String tsstatic;
    private String sex;
    public String qdstartime;
    public String qdendtime;
    public float star;
    public int jiedannumber;
    public int fadannumber;
    public String totalincome;  //收入交易数  我的账户收入
    public String txmoney;      //提现总数
    public String lng;
    public String lat;
    public String label;
    public String positiveRatio;
    public String rightUnRead;      //消息 -1无未读消息，0-未读消息，100+未读消息
    public String leftTopUnRead;      //借款 -1无未读消息，0-未读消息，100+未读消息

    public boolean hasApplyVip;//是否已申请vip
    public int totalComplaintTimes;//被举报次数
    public String vipstarttime;
    public String vipendtime;

    public String vercode;
    public String reg_lat;
    public String reg_lng;

    /**
     * Maps a stored "0" to "1"; any other value, including null, is returned unchanged. For
     * example, "0" gives "1" and "2" gives "2".
     */
    public String getSex() {
        if ("0".equals(sex)) {
            return "1";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /* 获取头像url*/
    public String getAvatarUrl() {
        // Logs and returns the fixed image path prefix joined with img; a null img yields the text
        // null at the end of the URL.
        Log.e("url:", "http://images.example/img_server/uploads/pic/" + img);
        return "http://images.example/img_server/uploads/pic/" + img;
    }
}
