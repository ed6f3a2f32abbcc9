/*
 * Records a blog's new top flag, set through the Lombok setter setTop.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerBlogUpdateTopEvent {
    private String id;
    private boolean isTop;
}
