/*
 * Holds an appointment's full state after a change: current fields with the command's non-null
 * ones over them, copied back onto the aggregate on replay.
 */
package com.yn.supplier.designer.api.event;

import java.util.Date;

import lombok.Data;

@Data
public class DesignerAppointmentUpdatedEvent {
    private String id;
    private String designerId;
    private String name;
    private String mobile;
    private Date appointmentTime;
    private String remark;
    private Integer appointmentStatus;
    private Integer visualStatus;
    private Integer hideStatus;
    private Date createTime;
}
