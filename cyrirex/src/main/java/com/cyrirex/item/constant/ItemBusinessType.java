/*
 * Maps the integer business-type codes 1 and 2 to enum constants and back.
 */
package com.cyrirex.item.constant;

/**
 * @Description: 商品业务具体类型枚举
 */
public enum ItemBusinessType {
    JI_CHU(1),
    CHAO_JI_QUAN(2);

    private int type;

    ItemBusinessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans the constants in declaration order, so 2 gives CHAO_JI_QUAN. Any other code, such as 0
     * or 3, returns null, so callers must check the result.
     */
    public static ItemBusinessType getItemBusinessType(int type) {
        ItemBusinessType[] itemBusinessTypes = ItemBusinessType.class.getEnumConstants();//获取枚举类型下所有枚举
        for (ItemBusinessType itemBusinessType : itemBusinessTypes) {
            if (itemBusinessType.getType() == type) {
                return itemBusinessType;
            }
        }
        return null;
    }
}
