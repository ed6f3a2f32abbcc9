/*
 * Style and area strings describing a works entry, nested in works commands and events.
 */
package com.yn.supplier.designer.api.value;

import lombok.Data;

/**
 * 作品详情
 */
@Data
public class WorksInfo {
    private String style;//风格
    private String area;//面积
}
