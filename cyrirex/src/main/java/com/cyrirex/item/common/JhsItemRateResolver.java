/*
 * Converts a rebate rate so that an item's expected cash-back points stay within MAX_POINT, using
 * DEFAULT_RATE as the assumed rate for the estimate.
 */
package com.cyrirex.item.common;

public class JhsItemRateResolver {

    /** 捷径预计返现最小分数 */
    public static final int MIN_POINT = 1;
    /** 捷径预计返现最大分数 */
    public static final int MAX_POINT = 1000;

    public static final float DEFAULT_RATE = 0.0035f;

    /**
     * Float.parseFloat throws NumberFormatException for text such as "" and NullPointerException
     * for null.
     */
    public static float getRate(String realPrice, float tfbRate) {
        return getRate(Float.parseFloat(realPrice), tfbRate);
    }

    /**
     * 计算返现比率
     * 
     * @param realPrice
     *            商品实际价格
     * @param tfbRate
     *            折标率
     */
    public static float getRate(float realPrice, float tfbRate) {
        // 判断预计返现积分是否大于MAX_POINT(捷径商品默认切标率为DEFAULT_RATE)
        int point = (int) (realPrice * DEFAULT_RATE * 100);

        // Price 500 gives point 175, so the result is 0.0035 / tfbRate (about 0.0078 for 0.45).
        // Price 3000 gives 1050, so the result is 1000 / (3000 * 0.45 * 100), about 0.0074. A
        // tfbRate of 0 makes either division yield Infinity.
        if (point > MAX_POINT) {
            // 超过1000，按照1000分计算返现,要根据当前切率反算
            return MAX_POINT / (realPrice * tfbRate * 100);
        }

        // 没有超过1000，直接计算返现积分
        return DEFAULT_RATE / tfbRate;
    }

    /**
     * With price 0.5 the estimate truncates to 0, so the last two prints show the same value,
     * 0.0035 / 0.45.
     */
    public static void main(String[] args) {

        float realPrice = 0.5f;
        float tfbRate = 0.45f;

        System.out.println((int) (realPrice * DEFAULT_RATE * 100));

        System.out.println(getRate(realPrice, tfbRate));
        System.out.println(DEFAULT_RATE / tfbRate);
    }

}
