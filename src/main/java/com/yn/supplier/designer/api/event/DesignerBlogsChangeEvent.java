/*
 * Carries only the designerId of a designer whose blogs changed.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerBlogsChangeEvent {
    private String designerId;
}
