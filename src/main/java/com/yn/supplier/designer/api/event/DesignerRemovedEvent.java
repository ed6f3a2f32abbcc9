/*
 * Replayed by Designer to mark the account with this id deleted.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerRemovedEvent {
    private String id;
}
