/*
 * Sets only an appointment's visual status; other fields stay as stored.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerAppointmentUpdateVisualStatueCommand {
    private String id;
    private Integer visualStatus;
}
