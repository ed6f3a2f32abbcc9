/*
 * Names by id, with its designer id, the works entry to delete.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerWorksRemoveCommand {
    private String id;
    private String designerId;
}
