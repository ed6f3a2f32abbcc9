/*
 * RACKING or SHELVESING; the tests expect new blogs RACKING and the shelves command to switch
 * them.
 */
package com.yn.supplier.designer.api.value;

/**
 * 作品、博客的上架下架状态
 */
public enum WorksStatue {
    RACKING,
    SHELVESING
}
