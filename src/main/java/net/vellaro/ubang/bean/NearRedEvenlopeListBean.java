/*
 * Serves as one record type both for a single red envelope in a nearby list and for the
 * grab-screen response. That response adds totals, an info message and a nested list of the same
 * type. The status arrives as text and getRedEvenlopeStatus turns it into one of four int
 * constants. getAvatarUrl builds an image URL from picture.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 附近红包列表
 */
public class NearRedEvenlopeListBean  implements Serializable{
	private String redId;// 红包编号
	private String memberCardId;// 会员编号
	private String memberCardNickName;// 昵称
	
	private String memberCardAddress;// 地址
	private String memberCardTel;// 电话
	private String memberCardLabels;// 标签
	private String status;// 红包状态
	private String picture;//头像
	private String createTime;//创建时间
	private String money;//总金额
	private String moneyGrab;//抢到的金额
	private String content;//内容
	private String timeStr;//时间String
	private int  count;//单个
	private int  grabCount;//单个抢的个数
	private String currMoney;//应付金额
	
	private String  totalCount;//总num
	private String  totalMoney;//抢红包界面（总价）
	/**
	 * Self-referencing, so one instance can carry the grab-screen totals and contain the
	 * per-envelope items.
	 */
	private List<NearRedEvenlopeListBean> list;//红包列表（抢红包界面的列表）
	private String  sex;//性别
	
	private String  info;//抢红包返回的提示信息
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMemberCardId() {
		return memberCardId;
	}

	public void setMemberCardId(String memberCardId) {
		this.memberCardId = memberCardId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	private String name;// 名字

	public String getMemberCardNickName() {
		return memberCardNickName;
	}

	public void setMemberCardNickName(String memberCardNickName) {
		this.memberCardNickName = memberCardNickName;
	}

	public String getMemberCardAddress() {
		return memberCardAddress;
	}

	public void setMemberCardAddress(String memberCardAddress) {
		this.memberCardAddress = memberCardAddress;
	}

	public String getMemberCardTel() {
		return memberCardTel;
	}

	public void setMemberCardTel(String memberCardTel) {
		this.memberCardTel = memberCardTel;
	}

	public String getMemberCardLabels() {
		return memberCardLabels;
	}

	public void setMemberCardLabels(String memberCardLabels) {
		this.memberCardLabels = memberCardLabels;
	}

	/**
	 * The status codes 0, 1, 2 and 3 map to 200, 201, 202 and 203 respectively. Any other number
	 * falls back to 200.
	 */
	public final static int REDEVENLOPE_NOMAL = 200;
	public final static int REDEVENLOPE_OVERDUE = 201;
	public final static int REDEVENLOPE_GRAB = 202;
	public final static int REDEVENLOPE_ISQ = 203;
	
	public int getRedEvenlopeStatus(){
		
		// Parses status up to four times, once per comparison. For example, "2" fails the tests
		// for 0 and 1 and matches 2, giving 202, while "7" matches none and gives 200. A null or
		// non-numeric status makes Integer.valueOf throw NumberFormatException, so the method has
		// no safe default for those.
		int sta =Integer.valueOf(status)== 0?REDEVENLOPE_NOMAL:Integer.valueOf(status)== 1?REDEVENLOPE_OVERDUE:Integer.valueOf(status)== 2?REDEVENLOPE_GRAB:Integer.valueOf(status)== 3?REDEVENLOPE_ISQ:REDEVENLOPE_NOMAL;
		// Every branch returns the same constant it tested for, so the result always equals sta.
		if(sta ==REDEVENLOPE_OVERDUE){
		return REDEVENLOPE_OVERDUE;
		}
		else if(sta ==REDEVENLOPE_GRAB){
			return REDEVENLOPE_GRAB;
		}
		else if(sta ==REDEVENLOPE_ISQ){
			return REDEVENLOPE_ISQ;
		}else{
			return REDEVENLOPE_NOMAL;
		}
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
	
	
	public int getGrabCount() {
		return grabCount;
	}

	public void setGrabCount(int grabCount) {
		this.grabCount = grabCount;
	}

	public String getMoneyGrab() {
		return moneyGrab;
	}

	public void setMoneyGrab(String moneyGrab) {
		this.moneyGrab = moneyGrab;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public List<NearRedEvenlopeListBean> getList() {
		return list;
	}

	public void setList(List<NearRedEvenlopeListBean> list) {
		this.list = list;
	}

	
	
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCurrMoney() {
		return currMoney;
	}

	public void setCurrMoney(String currMoney) {
		this.currMoney = currMoney;
	}

	public String getStatus() {
		// Appending "" turns a null status into the four-character text "null", so this getter
		// never returns null.
		return status+"";
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	
	
	public String getAvatarUrl() {
		// Puts the fixed server prefix before picture. For example, "b.png" becomes the prefix
		// followed by "b.png", and a null picture yields the prefix plus "null".
		return "http://agent.example/img_server/uploads/pic/"+picture;
	}
}
