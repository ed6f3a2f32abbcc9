/*
 * Checks DesignerWorks aggregates through the same command test support. create() builds a works
 * with a blank id, details and two images, sends it, and returns the id read back from the
 * command. The tests then send update, remove, shelves or racking commands and reload the
 * aggregate through the repository to assert its state. This includes the tenant and creator,
 * which are recorded from the TENANT and USER of the sending context.
 */
package com.yn.supplier.designer.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.yn.supplier.designer.api.command.DesignerWorkRackingCommond;
import com.yn.supplier.designer.api.command.DesignerWorkShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerWorksCreateCommand;
import com.yn.supplier.designer.api.command.DesignerWorksRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerWorksUpdateCommand;
import com.yn.supplier.designer.api.value.WorksInfo;
import com.yn.supplier.designer.api.value.WorksStatue;

import java.util.Arrays;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class DesignerWorksTest extends CommandTestSupport {

    @Autowired
    private Repository<DesignerWorks> repository;

    private String create() {
        DesignerWorksCreateCommand command = new DesignerWorksCreateCommand();
        // The id is two spaces; createStoresTheWorksUnderAGeneratedId expects a non-blank id
        // afterwards, so handling must replace a blank id with a generated one.
        command.setId("  ");
        command.setName("Loft");
        command.setDesignerId("d1");
        command.setDescription("two floors");
        WorksInfo worksInfo = new WorksInfo();
        worksInfo.setStyle("modern");
        command.setWorksInfo(worksInfo);
        command.setImgs(Arrays.asList("a.png", "b.png"));
        send(command);
        return command.getId();
    }

    @Test
    void createStoresTheWorksUnderAGeneratedId() {
        String id = create();
        assertFalse(id.isBlank());
        DesignerWorks works = stored(repository, id);
        assertEquals("Loft", works.getName());
        assertEquals("modern", works.getWorksInfo().getStyle());
        assertEquals(Arrays.asList("a.png", "b.png"), works.getImgs());
        // New works start as RACKING, the same status the racking command restores in
        // shelvesAndRackingSetTheStatus.
        assertEquals(WorksStatue.RACKING, works.getWorksStatue());
        assertNotNull(works.getCreateTime());
        // Tenant and creator are not set on the command, so they must come from the context send
        // uses.
        assertEquals(TENANT, works.getTenantId());
        assertEquals(USER, works.getCreateUserId());
    }

    @Test
    void updateChangesTheGivenFieldsAndKeepsTheOthers() {
        String id = create();
        DesignerWorksUpdateCommand command = new DesignerWorksUpdateCommand();
        command.setId(id);
        // Only the name is set; the description and designer id must keep their created values, so
        // unset fields must not overwrite stored ones.
        command.setName("Attic");
        send(command);
        DesignerWorks works = stored(repository, id);
        assertEquals("Attic", works.getName());
        assertEquals("two floors", works.getDescription());
        assertEquals("d1", works.getDesignerId());
    }

    @Test
    void removedWorksCanNeitherBeLoadedNorChanged() {
        String id = create();
        DesignerWorksRemoveCommand command = new DesignerWorksRemoveCommand();
        command.setId(id);
        send(command);
        assertThrows(AggregateDeletedException.class, () -> stored(repository, id));
        DesignerWorksUpdateCommand update = new DesignerWorksUpdateCommand();
        update.setId(id);
        // Sending a command to a removed works fails with the same AggregateDeletedException as
        // loading it.
        assertThrows(AggregateDeletedException.class, () -> send(update));
    }

    @Test
    void shelvesAndRackingSetTheStatus() {
        String id = create();
        DesignerWorkShelvesCommond shelves = new DesignerWorkShelvesCommond();
        shelves.setId(id);
        // The shelves command moves the status to SHELVESING, and the racking command that follows
        // returns it to RACKING.
        send(shelves);
        assertEquals(WorksStatue.SHELVESING, stored(repository, id).getWorksStatue());
        DesignerWorkRackingCommond racking = new DesignerWorkRackingCommond();
        racking.setId(id);
        send(racking);
        assertEquals(WorksStatue.RACKING, stored(repository, id).getWorksStatue());
    }
}
