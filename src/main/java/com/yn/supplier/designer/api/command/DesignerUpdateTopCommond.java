/*
 * Sets a designer's top flag; as a primitive it is never null, so false is copied too.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerUpdateTopCommond {
    private String id;
    private boolean isTop;
}
