/*
 * Holds one member's profile as plain mutable fields and implements Serializable so a whole record
 * can be passed around or stored in one piece. Most getters hand back the stored value unchanged.
 * Three members derive their result instead: getSex substitutes a default, and getImg and
 * getAvatarUrl build a URL from the stored image name. toString dumps the raw fields, so its text
 * can differ from what those three getters return.
 */
package net.vellaro.ubang.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 会员
 */
public class Member implements Serializable{

	private long id ;
	private String nikename;
	private String tel ;
	private String sex;
	private String img;
	private String level;
	private String lock ;
	private double lng;
	private double lat;
	private long cityid ;
	private long districtid ;
	private String address ;
	private String regtime ;
	private String totalincome;
	private String label;
	private String zhifubao;
	private String weixin ;
	private String vipstarttime ;
	private String vipendtime ;
	private String lastbuyviptime ;
	private String devicetype ;
	private String devicenumber;
	private String jifen ;
	private String jiedannumber;
	private String fadannumber;
	private String totalComplaintTimes;

	private String qdstartime;  // 签到 开始时间
	private String qdendtime;   // 签到结束时间

	/**
	 * A float, unlike the String-typed counters around it, so fractional ratings survive.
	 */
	private float star;   //自身星级
	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getQdstartime() {
		return qdstartime;
	}

	public void setQdstartime(String qdstartime) {
		this.qdstartime = qdstartime;
	}

	public String getQdendtime() {
		return qdendtime;
	}

	public void setQdendtime(String qdendtime) {
		this.qdendtime = qdendtime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSex() {
		// Null, empty and "0" all collapse to "1"; any other stored text is returned as is. For
		// example, a stored "0" gives "1", and a stored "2" gives "2". The setter keeps the raw
		// value, so toString still shows "0" or null.
		if("0".equals(sex)||TextUtils.isEmpty(sex)){
			return "1" ;
		}
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getImg() {
		// Returns a full URL, not the stored name: an img of "a.jpg" comes back as the fixed
		// prefix followed by "a.jpg". A null img becomes the text "null" after the prefix. Pass
		// only the bare file name to setImg, because feeding this result back in would add the
		// prefix twice.
		return "http://agent.example/img_server/uploads/pic/"+img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public long getCityid() {
		return cityid;
	}

	public void setCityid(long cityid) {
		this.cityid = cityid;
	}

	public long getDistrictid() {
		return districtid;
	}

	public void setDistrictid(long districtid) {
		this.districtid = districtid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getTotalincome() {
		return totalincome;
	}

	public void setTotalincome(String totalincome) {
		this.totalincome = totalincome;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getZhifubao() {
		return zhifubao;
	}

	public void setZhifubao(String zhifubao) {
		this.zhifubao = zhifubao;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getVipstarttime() {
		return vipstarttime;
	}

	public void setVipstarttime(String vipstarttime) {
		this.vipstarttime = vipstarttime;
	}

	public String getVipendtime() {
		return vipendtime;
	}

	public void setVipendtime(String vipendtime) {
		this.vipendtime = vipendtime;
	}

	public String getLastbuyviptime() {
		return lastbuyviptime;
	}

	public void setLastbuyviptime(String lastbuyviptime) {
		this.lastbuyviptime = lastbuyviptime;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public String getDevicenumber() {
		return devicenumber;
	}

	public void setDevicenumber(String devicenumber) {
		this.devicenumber = devicenumber;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getJiedannumber() {
		return jiedannumber;
	}

	public void setJiedannumber(String jiedannumber) {
		this.jiedannumber = jiedannumber;
	}

	public String getFadannumber() {
		return fadannumber;
	}

	public void setFadannumber(String fadannumber) {
		this.fadannumber = fadannumber;
	}

	/**
	 * Declared here rather than with the other fields, but it still belongs to each instance and
	 * is printed by toString.
	 */
	private String tsstatic;

	public String getTsstatic() {
		return tsstatic;
	}

	public void setTsstatic(String tsstatic) {
		this.tsstatic = tsstatic;
	}

	public String getTotalComplaintTimes() {
		return totalComplaintTimes;
	}

	public void setTotalComplaintTimes(String totalComplaintTimes) {
		this.totalComplaintTimes = totalComplaintTimes;
	}

	/**
	 * Builds exactly the same string as getImg from the same img field, so the two can be used
	 * interchangeably.
	 */
	public String getAvatarUrl() {
		return "http://agent.example/img_server/uploads/pic/"+img;
	}

	@Override
	public String toString() {
		// Reads fields directly, not through getters, so sex and img appear raw, without the
		// default or the URL prefix.
		return "Member{" +
				"id=" + id +
				", nikename='" + nikename + '\'' +
				", tel='" + tel + '\'' +
				", sex='" + sex + '\'' +
				", img='" + img + '\'' +
				", level='" + level + '\'' +
				", lock='" + lock + '\'' +
				", lng=" + lng +
				", lat=" + lat +
				", cityid=" + cityid +
				", districtid=" + districtid +
				", address='" + address + '\'' +
				", regtime='" + regtime + '\'' +
				", totalincome='" + totalincome + '\'' +
				", label='" + label + '\'' +
				", zhifubao='" + zhifubao + '\'' +
				", weixin='" + weixin + '\'' +
				", vipstarttime='" + vipstarttime + '\'' +
				", vipendtime='" + vipendtime + '\'' +
				", lastbuyviptime='" + lastbuyviptime + '\'' +
				", devicetype='" + devicetype + '\'' +
				", devicenumber='" + devicenumber + '\'' +
				", jifen='" + jifen + '\'' +
				", jiedannumber='" + jiedannumber + '\'' +
				", fadannumber='" + fadannumber + '\'' +
				", totalComplaintTimes='" + totalComplaintTimes + '\'' +
				", qdstartime='" + qdstartime + '\'' +
				", qdendtime='" + qdendtime + '\'' +
				", star=" + star +
				", tsstatic='" + tsstatic + '\'' +
				'}';
	}
}
