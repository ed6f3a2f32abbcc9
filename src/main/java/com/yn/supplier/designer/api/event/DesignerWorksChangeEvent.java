/*
 * Carries a works id, a designer id and a string eventStatue.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerWorksChangeEvent {
    private String id;
    private String designerId;
    private String eventStatue;
}
