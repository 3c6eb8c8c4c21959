/*
 * Combines three show options (index, tab, tab sub-page) into one int flag: a builder starts at
 * zero, each chained setter or canceller passes that option's constant to FlagBitUtils to mark or
 * clear it, and getFinalFlag reads the result.
 */
package com.cyrirex.item.util;

import com.cyrirex.common.utils.FlagBitUtils;

public class ItemTF8ShowPositionFlagBuilder {

    /**
     * Starts at zero, so a fresh builder read with no calls gives the same value as getNoShowFlag.
     */
    private int value = 0b0;

    private static final int FLAG_SHOW_INDEX = 1;
    private static final int FLAG_SHOW_TAB = 2;
    private static final int FLAG_SHOW_TAB_SUB_PAGE = 3;

    public static int getNoShowFlag() {
        return 0b00;
    }

    /**
     * Each setter returns the same instance, so all three marks accumulate on one value.
     */
    public static int getShowAllFlag() {
        return createBuild()
                .setShowIndex()
                .setShowTab()
                .setShowTabSubPage()
                .getFinalFlag();
    }

    public static ItemTF8ShowPositionFlagBuilder createBuild() {
        return new ItemTF8ShowPositionFlagBuilder();
    }

    public ItemTF8ShowPositionFlagBuilder setShowIndex() {
        value = FlagBitUtils.sign(value, FLAG_SHOW_INDEX);
        return this;
    }

    public ItemTF8ShowPositionFlagBuilder setShowTab() {
        value = FlagBitUtils.sign(value, FLAG_SHOW_TAB);
        return this;
    }

    public ItemTF8ShowPositionFlagBuilder setShowTabSubPage() {
        value = FlagBitUtils.sign(value, FLAG_SHOW_TAB_SUB_PAGE);
        return this;
    }

    /**
     * Clears only the index option through removeSign, leaving any other marks as they were.
     */
    public ItemTF8ShowPositionFlagBuilder cancelShowIndex() {
        value = FlagBitUtils.removeSign(value, FLAG_SHOW_INDEX);
        return this;
    }

    public ItemTF8ShowPositionFlagBuilder cancelShowTab() {
        value = FlagBitUtils.removeSign(value, FLAG_SHOW_TAB);
        return this;
    }

    public ItemTF8ShowPositionFlagBuilder cancelShowTabSubPage() {
        value = FlagBitUtils.removeSign(value, FLAG_SHOW_TAB_SUB_PAGE);
        return this;
    }

    /**
     * Reading does not reset the value; later calls keep changing this same builder.
     */
    public int getFinalFlag() {
        return value;
    }
}
