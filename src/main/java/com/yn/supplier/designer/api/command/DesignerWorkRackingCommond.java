/*
 * Carries only the id of the works entry for racking.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerWorkRackingCommond {
    private String id;
}
