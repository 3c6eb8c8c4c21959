/*
 * Keeps an open id to item id lookup in a HashMap owned by each instance. Setting the same openId
 * again replaces its item id, and an unknown openId returns null.
 */
package com.cyrirex.item.domain;

import com.cyrirex.domain.BaseDO;

import java.util.HashMap;
import java.util.Map;

public class TemporaryItemId extends BaseDO {
	 
	private static final long serialVersionUID = 1870569287787713974L;
	private Map<String,String> map = new HashMap<String, String>(); 
	
    public void setItemId(String openId,String itemId){ 
    
    	this.map.put(openId, itemId); 
    } 
    public String getItemId(String openId){ 
    	
        return  this.map.get(openId); 
    } 
 
}
