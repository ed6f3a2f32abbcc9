/*
 * Carries a new appointment's data; a blank id makes the DesignerAppointment constructor generate
 * one.
 */
package com.yn.supplier.designer.api.command;

import java.util.Date;

import lombok.Data;

@Data
public class DesignerAppointmentCreateCommand {
    private String id;
    private String designerId;
    private String name;
    private String mobile;
    private Date appointmentTime;
    private String remark;
}
