/*
 * Names the sources a TK rate can come from and matches incoming source text against them.
 */
package com.cyrirex.item.common;

import org.springframework.util.StringUtils;

public enum TkItemRateSource {
    ALIMAMA("ALIMAMA"), AITAOBAO("AITAOBAO"), ORDER("ORDER");
    
    private String source;
    
    private TkItemRateSource(String source) {
        this.source = source;
    }
    
    public String source() {
        return source;
    }
    
    /**
     * Overloads rather than overrides Object.equals. It trims the argument and ignores case, so "
     * alimama " matches ALIMAMA, and a null argument gives false.
     */
    public boolean equals(String source) {
        return this.source.equalsIgnoreCase(StringUtils.trimWhitespace(source));
    }

}
