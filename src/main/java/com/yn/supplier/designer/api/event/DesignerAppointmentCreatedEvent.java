/*
 * Records a new appointment: the command's fields plus the createTime stamped by the
 * DesignerAppointment constructor.
 */
package com.yn.supplier.designer.api.event;

import java.util.Date;

import lombok.Data;

@Data
public class DesignerAppointmentCreatedEvent {
    private String id;
    private String designerId;
    private String name;
    private String mobile;
    private Date appointmentTime;
    private String remark;
    private Date createTime;
}
