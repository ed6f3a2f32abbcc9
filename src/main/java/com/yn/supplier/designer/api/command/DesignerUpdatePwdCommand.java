/*
 * Replaces a designer's password, keeping the other account fields.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerUpdatePwdCommand {
    private String id;
    private String password;
}
