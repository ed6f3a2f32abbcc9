/*
 * ENABLE or DISABLE; Designer starts ENABLE and its status commands force either.
 */
package com.yn.supplier.designer.api.value;

/**
 * 设计师账户的启用禁用状态
 */
public enum DesignerStatue {
    ENABLE,
    DISABLE
}
