/*
 * Replaces a designer's mobile number, keeping the other account fields.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerUpdateMobileCommand {
    private String id;
    private String mobile;
}
