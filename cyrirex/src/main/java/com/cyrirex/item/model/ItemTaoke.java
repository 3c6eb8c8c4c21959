package com.cyrirex.item.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

/**
 * 淘宝客信息
 */
public class ItemTaoke implements Serializable {

	private static final long serialVersionUID = -2296883821448345503L;

	private String id;
    private String clickUrl;
    
    /**
     * Derived from clickUrl inside setClickUrl and has no setter of its own. Keep the two fields
     * in step through that method.
     */
    private String clickUrlEncoded;
    
    // 淘客比例
    private String tkRate;
    // 分享赚比例
    private String tfbRate;
    // 返利比例(实际返利)
    private String fanliRate;
    // 返利金额
    private String fanli;
    // 积分
    private String point;
    // 销量
    private String volume;
    // 是否vip店
    private boolean vip;

    // 佣金比例设置方
    private int commissionBy;
    // 是否已经同步报表  
    private boolean hasTkReport;
    // 无线现返比例
    private String mobileFanliRate;
    // 无线现返金额
    private String mobileFanli;
    // 无线积分
    private String mobilePoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * 设置clickUrl, 非空时同时保存UTF-8 urlencoding后的值
     * @param clickUrl
     */
    public void setClickUrl(String clickUrl) {
    		this.clickUrl = clickUrl;
    		// Null or blank URLs leave no encoded value. Otherwise URLEncoder turns spaces into +
    		// and reserved characters into %XX, so "a b&c" becomes "a+b%26c".
    		clickUrlEncoded = null;
    		if (StringUtils.isNotBlank(clickUrl)) {
    			try {
					// Every JVM must support UTF-8, so the catch below never runs.
					clickUrlEncoded = URLEncoder.encode(clickUrl, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// no such unsupported encoding
				}
    		}
    }
    
    
    /**
     * Holds the form-encoded value, which suits a query parameter, not a path segment.
     */
    public String getClickUrlEncoded() {
    		return clickUrlEncoded;
    }

    public String getTkRate() {
        return tkRate;
    }

    public void setTkRate(String tkRate) {
        this.tkRate = tkRate;
    }

    public String getTfbRate() {
        return tfbRate;
    }

    public void setTfbRate(String tfbRate) {
        this.tfbRate = tfbRate;
    }

    public String getFanliRate() {
        return fanliRate;
    }

    public void setFanliRate(String fanliRate) {
        this.fanliRate = fanliRate;
    }

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

	public int getCommissionBy() {
		return commissionBy;
	}

	public void setCommissionBy(int commissionBy) {
		this.commissionBy = commissionBy;
	}

	public boolean isHasTkReport() {
		return hasTkReport;
	}

	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}

	/**
	 * @return the mobileFanliRate
	 */
	public String getMobileFanliRate() {
		return mobileFanliRate;
	}

	/**
	 * @param mobileFanliRate the mobileFanliRate to set
	 */
	public void setMobileFanliRate(String mobileFanliRate) {
		this.mobileFanliRate = mobileFanliRate;
	}

	/**
	 * @return the mobileFanli
	 */
	public String getMobileFanli() {
		return mobileFanli;
	}

	/**
	 * @param mobileFanli the mobileFanli to set
	 */
	public void setMobileFanli(String mobileFanli) {
		this.mobileFanli = mobileFanli;
	}

	/**
	 * @return the mobilePoint
	 */
	public String getMobilePoint() {
		return mobilePoint;
	}

	/**
	 * @param mobilePoint the mobilePoint to set
	 */
	public void setMobilePoint(String mobilePoint) {
		this.mobilePoint = mobilePoint;
	}
	
}
