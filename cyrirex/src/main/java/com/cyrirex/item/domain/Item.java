/*
 * Carries one product for listing and cache. Several getters do not return their own field but
 * derive a value. An attached itemTF8 overrides rate, rebate rate, picture, end date and real
 * price. An active group-buy record (jhsItem, then taeJuItem, then bcJuItem) overrides the
 * promotional and mobile price. rateFrom picks whether getTkRate uses the stored rate or
 * recomputes it through JhsItemRateResolver. Setters for title, click URL, group-buy URL and price
 * also fill the matching encoded or formatted field, so those derived fields are current only
 * after the setter has run.
 */
package com.cyrirex.item.domain;

import com.cyrirex.common.cdn.TaobaoCdnImageUtil;
import com.cyrirex.common.utils.Tf8ImageUtils;
import com.cyrirex.domain.BaseDO;
import com.cyrirex.domain.Cacheable;
import com.cyrirex.item.common.JhsItemRateResolver;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;
import java.util.List;

public class Item extends BaseDO implements Serializable, Cacheable {

    private static final long serialVersionUID = -8403292223497564573L;

    public static final int NOT_BEGIN = 1;
    public static final int SALLING_NOW = 2;
    public static final int SOLD_OUT = 3;

    /** 佣金由卖家承担 */
    public static final int COMMSSION_BY_SELLER = 1;
    /** 佣金由天猫承担 */
    public static final int COMMSSION_BY_TIANMAO = 2;
    /** 佣金由聚划算承担 */
    public static final int COMMSSION_BY_JUHUASUAN = 3;
    /** 佣金由低价现金流承担 */
    public static final int COMMSSION_BY_TF8 = 4;

    /** 佣金由低价现金流不能进行TK报告 */
    public static final int COMMSSION_BY_NOT_TK = 5;

    /** 由默认0值控制，前台显示0折 */
    public static final int RATE_FROM_ZERO = 0;

    /** 直接由淘宝基础接口返回 */
    public static final int RATE_FROM_API = 1;
    /** 根据历史设置的类目佣金率 */
    public static final int RATE_FROM_HISTORY = 2;
    /** 天猫固定返0.5% */
    public static final int RATE_FROM_TMALL = 3;
    /** 聚划算佣金全部前台直接屏蔽 */
    public static final int RATE_FROM_JU = 4;
    /** 低价现金流 */
    public static final int RATE_FROM_TF8 = 5;
    /** 由于意外发现的规则返回默认值 */
    public static final int RATE_FROM_UNKNOW = 6;
    /** 无TK调用规则 */
    public static final int RATE_FROM_CALLS = 7;
    /** 黑名单店铺修改默认比率 **/
    public static final int RATE_FROM_BLACK_SHOP = 8;
    /** jhs 账期结算商品最高捷径返现率 **/
    public static final int RATE_FROM_JHS = 10;
    /** 无offerId的K币商品 **/
    public static final int RATE_FROM_UNAUTH = 11;
    /** 通过订单获取商品佣金率 **/
    public static final int RATE_FROM_ORDER_DETAIL = 12;
    /** 佣金由低价现金流不能进行TK报告(积分返现)  **/
    public static final int RATE_FROM_NOT_TK = 13;
    /** 用户商品线下结算记录获取佣金率*/
    public static final int RATE_FROM_OFFLINE_BALANCE = 14;

    /**
     * Two fixed decimals: 12.5 gives "12.50" and 3 gives "3.00". Used by setPrice and
     * getPromoPrice, each thread with its own copy, as a DecimalFormat is not thread-safe.
     */
    private static final ThreadLocal<Format> CURRENCY_FORMAT = new ThreadLocal<Format>() {
        @Override
        protected Format initialValue() {
            return new DecimalFormat("0.00");
        }
    };
    private int commissionBy;
    private long id;
    private String title;
    private String nick;
    private float price;
    private String pic;
    private Date start;
    private Date end;
    private String clickUrl;
    private String shopClickUrl;

    private long credit;
    private ItemTF8 itemTF8;
    /**
     * Kept apart from sellerType; neither field is derived from the other here.
     */
    private boolean tianmao = false;
    private String promoPrice;
    private long timestamp;
    private long cid;
    private boolean cacheable = true;
    private int idx;
    private long auctionPoint;
    private boolean juhuasuan = false;
    private boolean switchConvert = false;
    private boolean switchClient = false;
    private boolean taokeSeller = true;
    private boolean hasTkReport = true;

    /**
     * Has no setter of its own; only setTitle writes it, so it stays null until a title is set.
     */
    private String titleEncoded;
    private String clickUrlEncoded;
    private String juItemUrlEncoded;
    /**
     * Written only by setPrice, so it is null until that runs, even though price starts at 0.
     */
    private String priceFormatted;
    private String shopTitle;
    private Long num; // 包邮区商品剩余销量
    private Long juId; // 聚划算ID

    /**
     * A fresh item has taokeSeller true and sellerType "C", so this is false until both are
     * changed: taokeSeller to false and sellerType to exactly "B".
     */
    public boolean isTmallSubsidy() {
        return !taokeSeller && "B".equals(sellerType);
    }

    // 默认商品销量为99
    private long volume = 99;

    /**
     * Starts at 0 (RATE_FROM_ZERO). Only RATE_FROM_JHS and RATE_FROM_NOT_TK change what getTkRate
     * returns.
     */
    private int rateFrom;// 返现比率，用于记录商品切率来源
    private String sellerType = "C";// 商家类型(B表示tmall，C表示taobao)
    /**
     * Stored in ten-thousandths, so 350 is read back by getTkRate as 0.035.
     */
    private float tkRate;// 返现比率(TK切率，原始返利,除以10000为实际商品比率)
    /**
     * Stored as a plain fraction such as 0.45. getFanliRate returns it only when itemTF8 gives no
     * positive tfbRate.
     */
    private float fanliRate;// 返现比率(淘帮忙切率)
    private boolean is_virtual;
    private String juItemUrl;

    private int sellingStatus;
    private float discount;
    private List<ItemImg> itemImgs;
    private Location location;


    private JuhuasuanItem jhsItem;
    /** 移动端价格*/
    private float mobilePrice = 0f;

    @Deprecated
    private BcJuItem bcJuItem;

    private TaeJuItem taeJuItem;

    public JuhuasuanItem getJhsItem() {
        return jhsItem;
    }

    public void setJhsItem(JuhuasuanItem jhsItem) {
        this.jhsItem = jhsItem;
    }

    public TaeJuItem getTaeJuItem() {
        return taeJuItem;
    }

    public void setTaeJuItem(TaeJuItem taeJuItem) {
        this.taeJuItem = taeJuItem;
    }

    public BcJuItem getBcJuItem() {
        return bcJuItem;
    }

    public void setBcJuItem(BcJuItem bcJuItem) {
        this.bcJuItem = bcJuItem;
    }

    public boolean isHasTkReport() {
        return hasTkReport;
    }

    public void setHasTkReport(boolean hasTkReport) {
        this.hasTkReport = hasTkReport;
    }

    public boolean isTaokeSeller() {
        return taokeSeller;
    }

    public void setTaokeSeller(boolean taokeSeller) {
        this.taokeSeller = taokeSeller;
    }

    public Long getJuId() {
        return juId;
    }

    public void setJuId(Long juId) {
        this.juId = juId;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    /**
     * Boxes the primitive, so this never returns null. Passing null to setVolume throws
     * NullPointerException on unboxing.
     */
    public Long getVolume() {
        return volume;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public boolean isSwitchClient() {
        return switchClient;
    }

    public void setSwitchClient(boolean switchClient) {
        this.switchClient = switchClient;
    }

    public boolean isSwitchConvert() {
        return switchConvert;
    }

    public void setSwitchConvert(boolean switchConvert) {
        this.switchConvert = switchConvert;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    /**
     * The first active group-buy record wins, in the order jhsItem, taeJuItem, bcJuItem, and its
     * price is rendered with two decimals, e.g. 19.9 gives "19.90". Otherwise the raw promoPrice
     * string is returned unformatted and may be null.
     */
    public String getPromoPrice() {
        // 如果是有效的聚划算商品，使用聚划算价格
        if (jhsItem != null && jhsItem.isActiveJuItem() && jhsItem.getRealPrice() != null) {
            return CURRENCY_FORMAT.get().format(jhsItem.getRealPrice());
        }
        if (taeJuItem != null && taeJuItem.isActiveJuItem()) {
            return CURRENCY_FORMAT.get().format(taeJuItem.getPrice());
        }
        if (bcJuItem != null && bcJuItem.isCurrentValidJuItem()) {
            return CURRENCY_FORMAT.get().format(bcJuItem.getPrice());
        }
        return promoPrice;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public boolean isTianmao() {
        return tianmao;
    }

    public void setTianmao(boolean tianmao) {
        this.tianmao = tianmao;
    }

    public String getTitleEncoded() {
        return titleEncoded;
    }

    /**
     * A null title concatenates as "null", so this still returns a hash. String.hashCode is fixed
     * by the language, so the sign is the same across JVMs.
     */
    public long getTitleSign() {
        return (title + "cyrirex").hashCode();
    }

    public String getClickUrlEncoded() {
        return clickUrlEncoded;
    }

    /**
     * 返利率，JHS及积分返现商品按JhsItemRateResolver计算
     */
    public float getTkRate() {
        // The itemTF8 rate is a percentage, so 5 gives 0.05; otherwise tkRate is scaled from
        // ten-thousandths. For JHS and NOT_TK items, handleTkRate then discards this value.
        if (itemTF8 != null && itemTF8.getRate() != null && itemTF8.getRate() > 0) {
            return handleTkRate((float) (itemTF8.getRate() * 0.01));
        }
        return handleTkRate((float) (tkRate * 0.0001));
    }

    /**
     * Same scaling as getTkRate, but it never applies the rateFrom recomputation.
     */
    public float getOriginalTkRate() {
        if (itemTF8 != null && itemTF8.getRate() != null && itemTF8.getRate() > 0) {
            return (float) (itemTF8.getRate() * 0.01);
        }
        return (float) (tkRate * 0.0001);
    }

    /**
     * For JHS and NOT_TK items, the result depends on getPromoPrice and getFanliRate, not on the
     * passed rate. A null or non-numeric promo price then throws from Float.parseFloat.
     */
    private float handleTkRate(float originalTkRate) {
        if (rateFrom == RATE_FROM_JHS || rateFrom == RATE_FROM_NOT_TK) {
            return JhsItemRateResolver.getRate(getPromoPrice(), getFanliRate());
        }
        return originalTkRate;
    }

    public void setTkRate(float tkRate) {
        this.tkRate = tkRate;
    }

    /**
     * Returns the stored ten-thousandths value unscaled and ignores itemTF8.
     */
    public float getOriginRate() {
        return tkRate;
    }

    public float getFanliRate() {
        // tfbRate is in ten-thousandths and truncated to an int first, so 4500 gives 0.45. A value
        // of 0 or below falls back to the stored fanliRate.
        if (itemTF8 != null && itemTF8.getTfbRate() != null && itemTF8.getTfbRate().intValue() > 0) {
            return (float) (itemTF8.getTfbRate().intValue() * 0.0001);
        }
        return fanliRate;
    }

    public void setFanliRate(float fanliRate) {
        this.fanliRate = fanliRate;
    }

    public ItemTF8 getItemTF8() {
        return itemTF8;
    }

    public void setItemTF8(ItemTF8 itemTF8) {
        this.itemTF8 = itemTF8;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        // A null URL makes the encoding throw, which leaves clickUrlEncoded null.
        clickUrlEncoded = null;
        try {
            clickUrlEncoded = URLEncoder.encode(clickUrl, "UTF-8");
        }
        catch (Exception e) {

        }
    }

    public String getShopClickUrl() {
        return shopClickUrl;
    }

    public void setShopClickUrl(String shopClickUrl) {
        this.shopClickUrl = shopClickUrl;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // UTF-8 is always supported, so the catch never runs. A null title makes URLEncoder.encode
        // throw NullPointerException, which this catch does not take, and titleEncoded keeps its
        // old value.
        try {
            titleEncoded = URLEncoder.encode(title, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            
        }
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        // Formats to two decimals, e.g. 12.5 gives "12.50", using this thread's own DecimalFormat.
        priceFormatted = CURRENCY_FORMAT.get().format(price);
    }

    /**
     * Uses the itemTF8 image only when its URL is non-empty. Both paths pass through the same two
     * converters, so the stored pic is never returned as is.
     */
    public String getPic() {
        //如果itemTF8中有图片地址，优先使用
        if(itemTF8 != null && itemTF8.getUrl() != null && itemTF8.getUrl().length() > 0){
            return TaobaoCdnImageUtil.tbcdn2alicdn(Tf8ImageUtils.getRawImageUrl(itemTF8.getUrl()));
        }
        return TaobaoCdnImageUtil.tbcdn2alicdn(Tf8ImageUtils.getRawImageUrl(pic));
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        // Only the end date prefers itemTF8; getStart always returns the stored start.
        if (itemTF8 != null && itemTF8.getEnd() != null) {
            return itemTF8.getEnd();
        }
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public boolean getIs_virtual() {
        return this.is_virtual;
    }

    public void setIs_virtual(boolean is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getJuItemUrl() {
        return juItemUrl;
    }

    public void setJuItemUrl(String juItemUrl) {
        this.juItemUrl = juItemUrl;
        // A null URL behaves as in setTitle: the NullPointerException is not caught and
        // juItemUrlEncoded keeps its old value.
        try {
            this.juItemUrlEncoded = URLEncoder.encode(juItemUrl, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {

        }
    }

    /**
     * @return the juItemUrlEncoded
     */
    public String getJuItemUrlEncoded() {
        return juItemUrlEncoded;
    }

    public int getSellingStatus() {
        return sellingStatus;
    }

    public void setSellingStatus(int sellingStatus) {
        this.sellingStatus = sellingStatus;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public int getCommissionBy() {
        return commissionBy;
    }

    public void setCommissionBy(int commissionBy) {
        this.commissionBy = commissionBy;
    }

    public long getAuctionPoint() {
        return auctionPoint;
    }

    public void setAuctionPoint(long auctionPoint) {
        this.auctionPoint = auctionPoint;
    }

    public boolean isJuhuasuan() {
        // True when any of the three group-buy records is active, or when the juhuasuan flag is
        // set. The flag can add true but cannot force false.
        boolean isJhs = false;
        // 捷径商品
        if (jhsItem != null && jhsItem.isActiveJuItem()) {
            isJhs = true;
        }
        // 爽购商品
        if (!isJhs) {
            if (taeJuItem != null && taeJuItem.isActiveJuItem()) {
                isJhs = true;
            } else if (bcJuItem != null && bcJuItem.isCurrentValidJuItem()) {
                isJhs = true;
            }
        }

        return isJhs || juhuasuan;
    }

    public void setJuhuasuan(boolean juhuasuan) {
        this.juhuasuan = juhuasuan;
    }

    /**
     * @return the priceFormatted
     */
    public String getPriceFormatted() {
        return priceFormatted;
    }

    public List<ItemImg> getItemImgs() {
        return itemImgs;
    }

    public void setItemImgs(List<ItemImg> itemImgs) {
        this.itemImgs = itemImgs;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getRateFrom() {
        return rateFrom;
    }

    public void setRateFrom(int rateFrom) {
        this.rateFrom = rateFrom;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }


    /**
     * 所有移动端价格都统一使用方法，前台可直接获取
     */
    public float getMobilePrice() {
        // 如果是有效的聚划算商品，使用聚划算价格
        if (jhsItem != null && jhsItem.isActiveJuItem() && jhsItem.getRealPrice() != null) {
            return jhsItem.getRealPrice();
        }
        if (taeJuItem != null && taeJuItem.isActiveJuItem() && taeJuItem.getPrice() != null) {
            return taeJuItem.getPrice();
        }
        if (bcJuItem != null && bcJuItem.isCurrentValidJuItem() && bcJuItem.getPrice() != null) {
            return bcJuItem.getPrice();
        }
        float realPrice = getRealPrice();
        // mobilePrice is used only with a positive value and an itemTF8. The lower price then
        // wins: mobile 8.5 against real 9.9 gives 8.5, and mobile 12 gives 9.9.
        if (mobilePrice <= 0 || itemTF8 == null) {
            return realPrice;

        }
        return mobilePrice < realPrice ? mobilePrice : realPrice;
    }

    public void setMobilePrice(float mobilePrice) {
        this.mobilePrice = mobilePrice;
    }

    /**
     * 商品实际价格
     */
    public float getRealPrice() {
        // A positive itemTF8 real price wins. Otherwise the raw promoPrice field is parsed, not
        // getPromoPrice, so group-buy prices do not apply here. "19.90" gives 19.9, a non-numeric
        // string throws NumberFormatException, and null or empty falls back to price.
        if (itemTF8 == null || !(itemTF8.getRealprice() > 0f)) {
            if ((promoPrice != null) && (!(promoPrice.equals("")))) {
                return Float.parseFloat(promoPrice);
            } else {
                return price;
            }
        } else {
            return itemTF8.getRealprice();
        }
    }

}
