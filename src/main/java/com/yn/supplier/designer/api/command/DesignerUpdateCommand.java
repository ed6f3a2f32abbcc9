/*
 * Renames a designer; other account fields come from current state.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerUpdateCommand {
    private String id;
    private String name;
}
