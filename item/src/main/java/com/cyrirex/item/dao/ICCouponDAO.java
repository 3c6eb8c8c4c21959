package com.cyrirex.item.dao;

import com.cyrirex.item.domain.Coupon;

/**
 * Coupon ids here are Strings, while CouponItem lookups key items by Long.
 */
public interface ICCouponDAO {

	/**
	 * 获取在线状态的优惠券
	 * 
	 * @param couponId
	 * @return
	 */
	Coupon getOnlineCouponByCouponId(String couponId);

	/**
	 * 根据优惠券Id获取优惠券
	 * 
	 * @param couponId
	 * @return
	 */
	Coupon getCouponByCouponId(String couponId);

	/**
	 * 添加优惠券
	 * 
	 * @param coupon
	 */
	void insertCoupon(Coupon coupon);

	/**
	 * 更新优惠券
	 * 
	 * @param coupon
	 */
	void updateCoupon(Coupon coupon);
}
