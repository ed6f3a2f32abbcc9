/*
 * Names by id the designer account to switch to ENABLE.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerUpdateEnableStatueCommand {
    private String id;
}
