/*
 * Records that the works entry with this id, of this designer, was deleted.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerWorksRemovedEvent {
    private String id;
    private String designerId;
}
