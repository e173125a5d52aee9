package net.vellaro.ubang.bean;

import java.io.Serializable;

import net.vellaro.ubang.config.UserManager;

/**
 * Serializable; adding or renaming fields changes the serialized form.
 */
public class LostOrder implements Serializable {


    // 订单状态待发货的订单中，发布方刚发布，待找到接单人，订单关闭  ---  ORDER_NO_CANCEL
    // 超过支付时间的，平台取消  --  ORDER_PAY_OVERTIME
    // 最后点击得确认收到了货物，接单人收到平安钱 ----  ORDER_DISPUTE_CANCEL
    public static final int ORDER_NO_CANCEL = 100;  //超没有接单的，平台取消
    /**
     * 100, 101 and 102 are kept apart from the 1 to 5 states, so getOrderRealStatus never returns
     * overlapping codes.
     */
    public static final int ORDER_PAY_OVERTIME = 101;  //超过支付时间的，平台取消
    public static final int ORDER_DISPUTE_CANCEL = 102; //两种情况，接单人没有发送货物，发起纠纷，接单人接管。取消之前一定是支付了

    /**
     * 订单类型，从发布方看1，从接单方看2
     */
    public static final int DETAIL_SEND = 1, DETAIL_RECEIVE = 2;


    /**
     * 订单状态。1待接单，2为待发货（已接单未支付），3为待退货(已支付)，4待回款，5累计完成，
     */
    public static final int ORDER_SENDED = 1, ORDER_RECEVIED = 2, ORDER_PAYED = 3, ORDER_COMFPAY = 4, ORDER_COMPLETE = 5;
    /**
     * 订单id
     */
    private long id;
    /**
     * 发布方id
     */
    private Long publisherMemberId;
    /**
     * 接单方id
     */
    private Long subscriberMemberId;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 发布方
     */
    private LostMember member;
    /**
     * 发布方状态
     */
    private MemberStat memberStat;
    /**
     * 省份id
     */
    private Integer provinceId;
    /**
     * 城市id
     */
    private Integer cityId;
    /**
     * 区县id
     */
    private Integer districtId;
    /**
     * 发布内容
     */
    private String publishContent;
    /**
     * 平安钱
     */
    private Float money;
    /**
     * 截止时间
     */
    private Long deadline;
    /**
     * 丢包地址
     */
    private String address;
    /**
     * 性别
     */
    private Short sex = (short) 0;
    /**
     * 图片
     */
    private String img;
    /**
     * 发布时间
     */
    private Long publishTime;
    /**
     * 支付时间
     */
    private Long payTime;
    /**
     * 更新时间
     */
    private Long updateTime;
    /**
     * 是否已经支付，0/1
     */
    private Short hasPay = (short) 0;
    /**
     * 是否完成，0/1
     */
    private Short hasOver = (short) 0;
    /**
     * 是否接单方已评，0/1
     */
    private Short hasCommentToSubscriber = (short) 0;
    /**
     * 是否发布方已评，0/1
     */
    private Short hasCommentToPublisher = (short) 0;
    /**
     * 状态 1 - 待接单, 2 - 被取消， 3 - 已接单
     */
    private Short status = (short) 1;
    /**
     * 接单方经纬度
     */

    private Double lng;
    /**
     * Boxed types with no initial value stay null unless set.
     */
    private Double lat;
    /**
     * 确认支付状态	0，非1，订单状态从2到3.所有订单状态为2，且荷包蛋类型为1时，该状态为0
     */
    private Short hasConfPay = (short) 0;
    /**
     * 确认支付时间
     */
    private Long confPayTime;
    /**
     * 支付后允许取消状态 	1允许
     */
    private Short afterPayAllowCancel = (short) 0;
    /**
     * 支付后允许取消时间
     */
    private Long afterPayAllowCancelTime;
    /**
     * 接单方催发货次数
     */
    private Integer askTaskTimes = 0;
    /**
     * 发布方催退货款次数
     */
    private Integer askMoneyTimes = 0;
    /**
     * 发布方申请纠纷状态	1申请
     */
    private Short publisherAskCancel = (short) 0;
    /**
     * 接单方允许平台介入	1允许
     */
    private Short subscriberAllowCancel = (short) 0;
    /**
     * 匹配接单人距离
     */
    private Integer distanceRange = 5;
    /**
     * 是否平台取消订单	1代表
     */
    private Short subscriberCancel = (short) 0;
    /**
     * 平台取消订单时间
     */
    private Long subscriberCancelTime;
    /**
     * 接单方申请纠纷状态	1代表
     */
    private Short subscriberAskCancel = (short) 0;
    /**
     * 发布方允许平台介入	1代表
     */
    private Short publisherAllowCancel = (short) 0;
    /**
     * 是否已打入代理款	1代表
     */
    private Short hasPayToAgent = (short) 0;
    /**
     * 代理id
     */
    private Long vipId;
    /**
     * 催单剩余时间（秒）
     */
    private Long urgeRemainingTime = 0L;


    /**
     * 获取订单类型，即为接单还是接单方还是发布发详情
     */
    public int getOrderType() {
        // Requires both the current account and getMember() to be non-null, otherwise this throws.
        IdoAccount idoAccount = UserManager.getInstance().getMyAccount();
        // The member id is turned into text so it can be compared with the account's string id.
        return ("" + getMember().getId()).equals(idoAccount.id) ? DETAIL_SEND : DETAIL_RECEIVE;
    }

    /**
     * 获取订单状态，待发货等等是从接单者的角度看的
     */
    public int getOrderRealStatus() {
        // Computed up front, so every call needs the member and account even when the status never
        // uses the order type.
        int orderType = getOrderType();
        //刚发布
        if (status == 1) {
            //没有接单者就是待接单，否则返回100
            return (subscriberMemberId == null || subscriberMemberId == 0) ? ORDER_SENDED : ORDER_NO_CANCEL;
        }
        // Status 2 is cancelled. A missing subscriber means nobody took the order; otherwise
        // hasPay separates a dispute cancel (102) from a payment timeout (101).
        if (status == 2) {
            //没有接单者
            if (subscriberMemberId == null || subscriberMemberId == 0) {
                //都会返回100
                return ORDER_NO_CANCEL;
            } else {
                //支付的话就是纠纷取消，否则是超时取消
                return hasPay == 1 ? ORDER_DISPUTE_CANCEL : ORDER_PAY_OVERTIME;
            }
        }
        // Status 3 is taken. Each Short flag is unboxed in these comparisons, so a null hasPay or
        // hasConfPay throws.
        if (status == 3) {
            if (hasPay == 0) {
                //没支付就是已接单
                return ORDER_RECEVIED;
                //支付的话，看确认支付没，确认支付的话就是已完成的
            } else if (hasPay == 1) {
                // After payment is confirmed, the order is complete only once the viewer's own
                // side has left a rating; the publisher checks hasCommentToSubscriber and the
                // subscriber checks hasCommentToPublisher.
                if (hasConfPay == 1) {
                    return orderType == DETAIL_SEND ?
                            (hasCommentToSubscriber == 1 ? ORDER_COMPLETE : ORDER_COMFPAY)
                            : (hasCommentToPublisher == 1 ? ORDER_COMPLETE : ORDER_COMFPAY);
                } else if (hasConfPay == 0) {
                    //没确认支付是已支付
                    return ORDER_PAYED;
                }
            }
        }
        // Any other combination, such as an unknown status or a flag value other than 0 or 1,
        // falls back to ORDER_NO_CANCEL (100).
        return ORDER_NO_CANCEL;

    }


    public LostMember getMember() {
        return member;
    }

    public void setMember(LostMember member) {
        this.member = member;
    }

    public MemberStat getMemberStat() {
        return memberStat;
    }

    public void setMemberStat(MemberStat memberStat) {
        this.memberStat = memberStat;
    }

    /**
     * 获取id
     *
     * @return id - id
     */
    public long getId() {
        return this.id;
    }

    /**
     * 设置id
     *
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * 获取orderNumber
     *
     * @return orderNumber - orderNumber
     */
    public String getOrderNumber() {
        return this.orderNumber;
    }

    /**
     * 设置orderNumber
     *
     * @param orderNumber orderNumber
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 获取publisherMemberId
     *
     * @return publisherMemberId - publisherMemberId
     */
    public Long getPublisherMemberId() {
        return this.publisherMemberId;
    }

    /**
     * 设置publisherMemberId
     *
     * @param publisherMemberId publisherMemberId
     */
    public void setPublisherMemberId(Long publisherMemberId) {
        this.publisherMemberId = publisherMemberId;
    }

    /**
     * 获取subscriberMemberId
     *
     * @return subscriberMemberId - subscriberMemberId
     */
    public Long getSubscriberMemberId() {
        return this.subscriberMemberId;
    }

    /**
     * 设置subscriberMemberId
     *
     * @param subscriberMemberId subscriberMemberId
     */
    public void setSubscriberMemberId(Long subscriberMemberId) {
        this.subscriberMemberId = subscriberMemberId;
    }


    /**
     * 获取provinceId
     *
     * @return provinceId - provinceId
     */
    public Integer getProvinceId() {
        return this.provinceId;
    }

    /**
     * 设置provinceId
     *
     * @param provinceId provinceId
     */
    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * 获取cityId
     *
     * @return cityId - cityId
     */
    public Integer getCityId() {
        return this.cityId;
    }

    /**
     * 设置cityId
     *
     * @param cityId cityId
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * 获取districtId
     *
     * @return districtId - districtId
     */
    public Integer getDistrictId() {
        return this.districtId;
    }

    /**
     * 设置districtId
     *
     * @param districtId districtId
     */
    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    /**
     * 获取publishContent
     *
     * @return publishContent - publishContent
     */
    public String getPublishContent() {
        return this.publishContent;
    }

    /**
     * 设置publishContent
     *
     * @param publishContent publishContent
     */
    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    /**
     * 获取money
     *
     * @return money - money
     */
    public Float getMoney() {
        return this.money;
    }

    /**
     * 设置money
     *
     * @param money money
     */
    public void setMoney(Float money) {
        this.money = money;
    }

    /**
     * 获取deal line
     *
     * @return deadline - deadline
     */
    public Long getDeadline() {
        return this.deadline;
    }

    /**
     * 设置deal line
     *
     * @param deadline deadline
     */
    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    /**
     * 获取address
     *
     * @return address - address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * 设置address
     *
     * @param address address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取sex
     *
     * @return sex - sex
     */
    public Short getSex() {
        return this.sex;
    }

    /**
     * 设置sex
     *
     * @param sex sex
     */
    public void setSex(Short sex) {
        this.sex = sex;
    }

    /**
     * 获取img
     *
     * @return img - img
     */
    public String getImg() {
        return this.img;
    }

    /**
     * 设置img
     *
     * @param img img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 获取publishTime
     *
     * @return publishTime - publishTime
     */
    public Long getPublishTime() {
        return this.publishTime;
    }

    /**
     * 设置publishTime
     *
     * @param publishTime publishTime
     */
    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * 获取payTime
     *
     * @return payTime - payTime
     */
    public Long getPayTime() {
        return this.payTime;
    }

    /**
     * 设置payTime
     *
     * @param payTime payTime
     */
    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    /**
     * 获取updateTime
     *
     * @return updateTime - updateTime
     */
    public Long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * 设置updateTime
     *
     * @param updateTime updateTime
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取hasPay
     *
     * @return hasPay - hasPay
     */
    public Short getHasPay() {
        return this.hasPay;
    }

    /**
     * 设置hasPay
     *
     * @param hasPay hasPay
     */
    public void setHasPay(Short hasPay) {
        this.hasPay = hasPay;
    }

    /**
     * 获取hasOver
     *
     * @return hasOver - hasOver
     */
    public Short getHasOver() {
        return this.hasOver;
    }

    /**
     * 设置hasOver
     *
     * @param hasOver hasOver
     */
    public void setHasOver(Short hasOver) {
        this.hasOver = hasOver;
    }

    /**
     * 获取hasCommentToSubscriber
     *
     * @return hasCommentToSubscriber - hasCommentToSubscriber
     */
    public Short getHasCommentToSubscriber() {
        return this.hasCommentToSubscriber;
    }

    /**
     * 设置hasCommentToSubscriber
     *
     * @param hasCommentToSubscriber hasCommentToSubscriber
     */
    public void setHasCommentToSubscriber(Short hasCommentToSubscriber) {
        this.hasCommentToSubscriber = hasCommentToSubscriber;
    }

    /**
     * 获取hasCommentToPublisher
     *
     * @return hasCommentToPublisher - hasCommentToPublisher
     */
    public Short getHasCommentToPublisher() {
        return this.hasCommentToPublisher;
    }

    /**
     * 设置hasCommentToPublisher
     *
     * @param hasCommentToPublisher hasCommentToPublisher
     */
    public void setHasCommentToPublisher(Short hasCommentToPublisher) {
        this.hasCommentToPublisher = hasCommentToPublisher;
    }

    /**
     * 获取status
     *
     * @return status - status
     */
    public Short getStatus() {
        // Boxed Short defaulting to 1. If it is set to null, getOrderRealStatus throws when it
        // unboxes the value.
        return this.status;
    }

    /**
     * 设置status
     *
     * @param status status
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * 获取hasConfPay
     *
     * @return hasConfPay - hasConfPay
     */
    public Short getHasConfPay() {
        return this.hasConfPay;
    }

    /**
     * 设置hasConfPay
     *
     * @param hasConfPay hasConfPay
     */
    public void setHasConfPay(Short hasConfPay) {
        this.hasConfPay = hasConfPay;
    }

    /**
     * 获取confPayTime
     *
     * @return confPayTime - confPayTime
     */
    public Long getConfPayTime() {
        return this.confPayTime;
    }

    /**
     * 设置confPayTime
     *
     * @param confPayTime confPayTime
     */
    public void setConfPayTime(Long confPayTime) {
        this.confPayTime = confPayTime;
    }

    /**
     * 获取afterPayAllowCancel
     *
     * @return afterPayAllowCancel - afterPayAllowCancel
     */
    public Short getAfterPayAllowCancel() {
        return this.afterPayAllowCancel;
    }

    /**
     * 设置afterPayAllowCancel
     *
     * @param afterPayAllowCancel afterPayAllowCancel
     */
    public void setAfterPayAllowCancel(Short afterPayAllowCancel) {
        this.afterPayAllowCancel = afterPayAllowCancel;
    }

    /**
     * 获取afterPayAllowCancelTime
     *
     * @return afterPayAllowCancelTime - afterPayAllowCancelTime
     */
    public Long getAfterPayAllowCancelTime() {
        return this.afterPayAllowCancelTime;
    }

    /**
     * 设置afterPayAllowCancelTime
     *
     * @param afterPayAllowCancelTime afterPayAllowCancelTime
     */
    public void setAfterPayAllowCancelTime(Long afterPayAllowCancelTime) {
        this.afterPayAllowCancelTime = afterPayAllowCancelTime;
    }

    /**
     * 获取askTaskTimes
     *
     * @return askTaskTimes - askTaskTimes
     */
    public Integer getAskTaskTimes() {
        return this.askTaskTimes;
    }

    /**
     * 设置askTaskTimes
     *
     * @param askTaskTimes askTaskTimes
     */
    public void setAskTaskTimes(Integer askTaskTimes) {
        this.askTaskTimes = askTaskTimes;
    }

    /**
     * 获取askMoneyTimes
     *
     * @return askMoneyTimes - askMoneyTimes
     */
    public Integer getAskMoneyTimes() {
        return this.askMoneyTimes;
    }

    /**
     * 设置askMoneyTimes
     *
     * @param askMoneyTimes askMoneyTimes
     */
    public void setAskMoneyTimes(Integer askMoneyTimes) {
        this.askMoneyTimes = askMoneyTimes;
    }

    /**
     * 获取publisherAskCancel
     *
     * @return publisherAskCancel - publisherAskCancel
     */
    public Short getPublisherAskCancel() {
        return this.publisherAskCancel;
    }

    /**
     * 设置publisherAskCancel
     *
     * @param publisherAskCancel publisherAskCancel
     */
    public void setPublisherAskCancel(Short publisherAskCancel) {
        this.publisherAskCancel = publisherAskCancel;
    }

    /**
     * 获取subscriberAllowCancel
     *
     * @return subscriberAllowCancel - subscriberAllowCancel
     */
    public Short getSubscriberAllowCancel() {
        return this.subscriberAllowCancel;
    }

    /**
     * 设置subscriberAllowCancel
     *
     * @param subscriberAllowCancel subscriberAllowCancel
     */
    public void setSubscriberAllowCancel(Short subscriberAllowCancel) {
        this.subscriberAllowCancel = subscriberAllowCancel;
    }

    /**
     * 获取distanceRange
     *
     * @return distanceRange - distanceRange
     */
    public Integer getDistanceRange() {
        return this.distanceRange;
    }

    /**
     * 设置distanceRange
     *
     * @param distanceRange distanceRange
     */
    public void setDistanceRange(Integer distanceRange) {
        // Defaults to 5 when the field is never set.
        this.distanceRange = distanceRange;
    }

    /**
     * 获取subscriberCancel
     *
     * @return subscriberCancel - subscriberCancel
     */
    public Short getSubscriberCancel() {
        return this.subscriberCancel;
    }

    /**
     * 设置subscriberCancel
     *
     * @param subscriberCancel subscriberCancel
     */
    public void setSubscriberCancel(Short subscriberCancel) {
        this.subscriberCancel = subscriberCancel;
    }

    /**
     * 获取subscriberCancelTime
     *
     * @return subscriberCancelTime - subscriberCancelTime
     */
    public Long getSubscriberCancelTime() {
        return this.subscriberCancelTime;
    }

    /**
     * 设置subscriberCancelTime
     *
     * @param subscriberCancelTime subscriberCancelTime
     */
    public void setSubscriberCancelTime(Long subscriberCancelTime) {
        this.subscriberCancelTime = subscriberCancelTime;
    }

    /**
     * 获取subscriberAskCancel
     *
     * @return subscriberAskCancel - subscriberAskCancel
     */
    public Short getSubscriberAskCancel() {
        return this.subscriberAskCancel;
    }

    /**
     * 设置subscriberAskCancel
     *
     * @param subscriberAskCancel subscriberAskCancel
     */
    public void setSubscriberAskCancel(Short subscriberAskCancel) {
        this.subscriberAskCancel = subscriberAskCancel;
    }

    /**
     * 获取publisherAllowCancel
     *
     * @return publisherAllowCancel - publisherAllowCancel
     */
    public Short getPublisherAllowCancel() {
        return this.publisherAllowCancel;
    }

    /**
     * 设置publisherAllowCancel
     *
     * @param publisherAllowCancel publisherAllowCancel
     */
    public void setPublisherAllowCancel(Short publisherAllowCancel) {
        this.publisherAllowCancel = publisherAllowCancel;
    }

    /**
     * 获取hasPayToAgent
     *
     * @return hasPayToAgent - hasPayToAgent
     */
    public Short getHasPayToAgent() {
        return this.hasPayToAgent;
    }

    /**
     * 设置hasPayToAgent
     *
     * @param hasPayToAgent hasPayToAgent
     */
    public void setHasPayToAgent(Short hasPayToAgent) {
        this.hasPayToAgent = hasPayToAgent;
    }

    /**
     * 获取vipId
     *
     * @return vipId - vipId
     */
    public Long getVipId() {
        return this.vipId;
    }

    /**
     * 设置vipId
     *
     * @param vipId vipId
     */
    public void setVipId(Long vipId) {
        this.vipId = vipId;
    }

    /**
     * 获取urgeRemainingTime
     *
     * @return urgeRemainingTime - urgeRemainingTime
     */
    public Long getUrgeRemainingTime() {
        // Given in seconds per the field comment, and defaults to 0.
        return this.urgeRemainingTime;
    }

    /**
     * 设置urgeRemainingTime
     *
     * @param urgeRemainingTime urgeRemainingTime
     */
    public void setUrgeRemainingTime(Long urgeRemainingTime) {
        this.urgeRemainingTime = urgeRemainingTime;
    }

}
