/*
 * Reads, inserts and updates Coupon rows through GenericDAO named statements, with two lookups by
 * coupon id that differ only in which mapped statement they run.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.item.dao.ICCouponDAO;
import com.cyrirex.item.domain.Coupon;

public class ICCouponDAOImpl extends GenericDAO<Coupon> implements ICCouponDAO {

    public Coupon getOnlineCouponByCouponId(String couponId) {
        return selectOne("getOnlineCouponByCouponId", couponId);
    }

    public void insertCoupon(Coupon coupon) {
        insert("insertCoupon", coupon);

    }

    public void updateCoupon(Coupon coupon) {
        update("updateCoupon", coupon);

    }

    public Coupon getCouponByCouponId(String couponId) {
        return selectOne("getCouponByCouponId", couponId);
    }

}
