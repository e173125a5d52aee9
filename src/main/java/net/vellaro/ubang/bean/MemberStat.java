/*
 * Keeps per-member totals as boxed Integer counters tied to a member id. The constructor zeroes
 * every counter, so a new instance reports 0 rather than null until a setter replaces a value. The
 * setters still accept null.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

/**
 * 会员统计信息
 */
public class MemberStat implements Serializable {
	/**
	 * A fixed serial id lets stored or transmitted instances deserialize as long as this value
	 * stays the same.
	 */
	private static final long serialVersionUID = 1016278537675991103L;
	
	private long memberId;
	private Integer totalPublish ;
	private Integer totalSubscribe;
	private Integer totalCommentedTimes;
	private Integer totalCommentedStar;
	private Integer totalComplaintTimes;
	
	/**
	 * Boxed Integers would otherwise start as null, and unboxing them in arithmetic would throw
	 * NullPointerException. memberId is a primitive long and already starts at 0.
	 */
	public MemberStat() {
		totalPublish = 0;
		totalSubscribe = 0;
		totalCommentedTimes = 0;
		totalCommentedStar = 0;
		totalComplaintTimes = 0;
	}
	
	public long getMemberId() {
		return memberId;
	}
	
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	
	public Integer getTotalPublish() {
		return totalPublish;
	}
	
	public void setTotalPublish(Integer totalPublish) {
		this.totalPublish = totalPublish;
	}

	public Integer getTotalSubscribe() {
		return totalSubscribe;
	}

	public void setTotalSubscribe(Integer totalSubscribe) {
		this.totalSubscribe = totalSubscribe;
	}

	public Integer getTotalCommentedTimes() {
		return totalCommentedTimes;
	}

	public void setTotalCommentedTimes(Integer totalCommentedTimes) {
		this.totalCommentedTimes = totalCommentedTimes;
	}

	public Integer getTotalCommentedStar() {
		return totalCommentedStar;
	}

	public void setTotalCommentedStar(Integer totalCommentedStar) {
		this.totalCommentedStar = totalCommentedStar;
	}

	public Integer getTotalComplaintTimes() {
		return totalComplaintTimes;
	}

	public void setTotalComplaintTimes(Integer totalComplaintTimes) {
		this.totalComplaintTimes = totalComplaintTimes;
	}
	
}
