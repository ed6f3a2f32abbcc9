/*
 * Account data for a new designer; a blank id gets generated.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerCreateCommand {
    private String id;
    private String name;
    private String mobile;
    private String password;
}
