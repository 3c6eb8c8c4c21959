package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.TbkItem;

import java.util.List;

public interface ICTbkItemManager {

    /**
     * Each constant wraps a fixed Alimama adzone id, used by queryMobileClickUrlForAdzone.
     */
    public enum AlimamaAdzone {
        Cyrirex(24182788),
        MJ99(72302993);

        private long adzoneId;
        public long getAdzoneId() {
            return adzoneId;
        }

        AlimamaAdzone(long adzoneId) {
            this.adzoneId = adzoneId;
        }
    }

    /**
     * The sort string is sent as-is, so descending values end in "_des". DEFAULT and
     * TK_TOTAL_SALES_DESC share the same string and give the same order.
     */
    public enum TbkSearchSortType {
        DEFAULT("tk_total_sales_des", "默认，累计推广量降序"),
        TOTAL_SALES_ASC("total_sales_asc", "销量升序"),
        TOTAL_SALES_DESC("total_sales_des", "销量降序"),
        TK_RATE_ASC("tk_rate_asc", "佣金比例升序"),
        TK_RATE_DESC("tk_rate_des", "佣金比例降序"),
        TK_TOTAL_SALES_ASC("tk_total_sales_asc", "累计推广量升序"),
        TK_TOTAL_SALES_DESC("tk_total_sales_des", "累计推广量降序"),
        TK_TOTAL_COMMI_ASC("tk_total_commi_asc", "销量升序"),
        TK_TOTAL_COMMI_DESC("tk_total_commi_des", "销量升序");

        private String sort;
        private String text;

        TbkSearchSortType(String sort, String text) {
            this.sort = sort;
            this.text = text;
        }

        public String getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        /**
         * This returns the API sort string rather than the constant name, so string concatenation
         * yields the request value.
         */
        @Override
        public String toString() {
            return this.sort;
        }
    }

    /**
     * 获取单个淘宝客商品详细信息
     *
     * @param itemId 商品ID
     * @return TbkItem
     */
    public TbkItem queryTbkItemById(long itemId, boolean isMobile);

    /**
     * 获取多个淘宝客商品详细信息
     *
     * @param itemIds
     * @return
     */
    public List<TbkItem> queryTbkItemsByIds(List<Long> itemIds, boolean isMobile);

    /**
     * 获取指定商品ID的返利授权状态
     *
     * @param itemId 商品ID
     * @return 授权状态
     */
    public boolean queryRebateAuthed(long itemId);
    
    /**
     * 获取指定卖家昵称的返利授权状态
     *
     * @param sellerNick 卖家昵称
     * @return 授权状态
     */
    public boolean queryRebateAuthedByNick(String sellerNick);

    /**
     * 获取口令与二维码地址
     *
     * @param itemId 商品ID
     * @return 高效转链的内容(包含口令与二维码)
     */
    public String queryMobileClickUrl(long itemId);

    /**
     * 获取口令与二维码地址
     *
     * @param itemId 商品ID
     * @return 高效转链的内容(包含口令与二维码)
     */
    public String queryMobileClickUrlForAdzone(long itemId, AlimamaAdzone adzone);

    /**
     * startPrice and endPrice are boxed and may be null. isMobile has the same role as in the
     * single-item lookups.
     */
    public PageBean<TbkItem> queryTbkItems(String keyword, long pageNo, long pageSize, TbkSearchSortType sort,
                                           Float startPrice, Float endPrice, boolean isMobile, boolean isTmall);
}
