/*
 * Replayed by DesignerAppointment to mark the appointment with this id deleted.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerAppointmentRemovedEvent {
    private String id;
}
