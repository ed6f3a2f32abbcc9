/*
 * Sets a blog's top flag; Lombok names the setter setTop.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerBlogUpdateTopCommand {
    private String id;
    private boolean isTop;
}
