/*
 * Sets only an appointment's appointment status; other fields stay as stored.
 */
package com.yn.supplier.designer.api.command;

import lombok.Data;

@Data
public class DesignerAppointmentUpdateStatueCommand {
    private String id;
    private Integer appointmentStatus;
}
