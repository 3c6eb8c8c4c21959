/*
 * Holds fixed category ids that item fields are compared against; for example,
 * ItemTF8.isFromPinpait matches categoryId with CATEGORY_PINPAIT (20). Deprecated entries still
 * keep their numbers.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

/**
 * @Description 不要随意改动**/
public class ItemTF8Category extends BaseDO {

	private static final long serialVersionUID = -5364149341759644915L;

	public final static int CATEGORY_INDEX_PAGE = 4; 
	@Deprecated
	public final static int CATEGORY_SECKILL = 5; // 秒杀
	@Deprecated
	public final static int CATEGORY_MOBILE = 10; // 手机
	public final static int CATEGORY_PINPAIT = 20; // 品牌特卖
	@Deprecated
	public final static int CATEGORY_ACTIVITY_OLD = 80; // 优惠活动(80为活动独特定义)
	public final static int CATEGORY_ACTIVITY = 801; // 优惠活动
	@Deprecated
	public final static int CATEGORY_DISCLOSE_ITEM = 802; // 爆料

}
