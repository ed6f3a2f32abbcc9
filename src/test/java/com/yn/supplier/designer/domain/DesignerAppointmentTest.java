/*
 * Drives DesignerAppointment through create, update, status changes and removal by command, then
 * checks the state rebuilt from storage. Commands carry tenant-1 and user-1 unless a test passes
 * another user.
 */
package com.yn.supplier.designer.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.yn.supplier.designer.api.command.DesignerAppointmentCreateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateHideStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateVisualStatueCommand;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class DesignerAppointmentTest extends CommandTestSupport {

    @Autowired
    private Repository<DesignerAppointment> repository;

    private String create() {
        DesignerAppointmentCreateCommand command = new DesignerAppointmentCreateCommand();
        command.setDesignerId("d1");
        command.setName("Zhao");
        command.setRemark("kitchen");
        // No id is set, so the aggregate constructor writes a generated one into this command
        // object, which getId() then reads back.
        send(command);
        return command.getId();
    }

    @Test
    void createStoresTheAppointment() {
        DesignerAppointment appointment = stored(repository, create());
        assertEquals("d1", appointment.getDesignerId());
        assertEquals("Zhao", appointment.getName());
        // createTime is never in the command; it comes from the constructor's stamp.
        assertNotNull(appointment.getCreateTime());
    }

    @Test
    void updateChangesTheAppointment() {
        String id = create();
        DesignerAppointmentUpdateCommand command = new DesignerAppointmentUpdateCommand();
        command.setId(id);
        // Only remark is given; name stays "Zhao" because the update event starts from current
        // state and null command fields are not copied.
        command.setRemark("bathroom");
        send(command);
        DesignerAppointment appointment = stored(repository, id);
        assertEquals("bathroom", appointment.getRemark());
        assertEquals("Zhao", appointment.getName());
    }

    @Test
    void removeDeletesTheAppointment() {
        String id = create();
        DesignerAppointmentRemoveCommand command = new DesignerAppointmentRemoveCommand();
        command.setId(id);
        send(command);
        // After the removed event, loading throws AggregateDeletedException instead of returning
        // the aggregate.
        assertThrows(AggregateDeletedException.class, () -> stored(repository, id));
    }

    @Test
    void statusChangesSetEachStatus() {
        String id = create();
        DesignerAppointmentUpdateStatueCommand statue = new DesignerAppointmentUpdateStatueCommand();
        statue.setId(id);
        // The distinct values 1, 2 and 3 expose a status landing in the wrong field, and the final
        // checks show each later command kept the earlier statuses.
        statue.setAppointmentStatus(1);
        send(statue);
        DesignerAppointmentUpdateVisualStatueCommand visual = new DesignerAppointmentUpdateVisualStatueCommand();
        visual.setId(id);
        visual.setVisualStatus(2);
        send(visual);
        DesignerAppointmentUpdateHideStatueCommand hide = new DesignerAppointmentUpdateHideStatueCommand();
        hide.setId(id);
        hide.setHideStatus(3);
        send(hide);
        DesignerAppointment appointment = stored(repository, id);
        assertEquals(1, appointment.getAppointmentStatus());
        assertEquals(2, appointment.getVisualStatus());
        assertEquals(3, appointment.getHideStatus());
    }

    @Test
    void statusChangeFromAnotherUserIsRefused() {
        String id = create();
        DesignerAppointmentUpdateStatueCommand command = new DesignerAppointmentUpdateStatueCommand();
        command.setId(id);
        command.setAppointmentStatus(1);
        // Same tenant but a user other than the creator user-1, so the creator comparison refuses
        // the command.
        assertThrows(IllegalStateException.class, () -> send(command, TENANT, "user-2"));
        // appointmentStatus has no default, so null shows that no update event was stored.
        assertNull(stored(repository, id).getAppointmentStatus());
    }
}
