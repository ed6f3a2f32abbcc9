/*
 * Names by id the designer account to mark deleted.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerRemoveCommand {
    private String id;
}
