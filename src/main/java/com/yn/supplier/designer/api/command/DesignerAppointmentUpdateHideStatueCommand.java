/*
 * Sets only an appointment's hide status, keeping every other field.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerAppointmentUpdateHideStatueCommand {
    private String id;
    private Integer hideStatus;
}
