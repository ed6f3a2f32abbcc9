/*
 * Checks through the command pipeline that Designer aggregates respond correctly to each account
 * command. Every test first creates an account with create(), then sends one or more commands
 * through the inherited send helpers. It then reloads the aggregate from the injected repository
 * with stored and asserts on its state. The overloads of send that take a tenant and user show
 * which callers may change or remove an account.
 */
package com.yn.supplier.designer.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yn.supplier.designer.api.command.DesignerCreateCommand;
import com.yn.supplier.designer.api.command.DesignerRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateDisableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateEnableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateMobileCommand;
import com.yn.supplier.designer.api.command.DesignerUpdatePwdCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateTopCommond;
import com.yn.supplier.designer.api.value.DesignerStatue;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class DesignerTest extends CommandTestSupport {

    /**
     * Axon repository used only to load the aggregate after commands have run; loading a removed
     * one throws AggregateDeletedException, as removeDeletesTheAccount expects.
     */
    @Autowired
    private Repository<Designer> repository;

    /**
     * Sends a create command with no id set and returns command.getId() afterwards, so it depends
     * on the id being written into the command while it is handled.
     */
    private String create() {
        DesignerCreateCommand command = new DesignerCreateCommand();
        command.setName("Li");
        command.setMobile("13800000000");
        command.setPassword("secret");
        send(command);
        return command.getId();
    }

    @Test
    void createStoresAnEnabledAccount() {
        Designer designer = stored(repository, create());
        assertEquals("Li", designer.getName());
        assertEquals("secret", designer.getPassword());
        // A new account starts as ENABLE, which is also the state disableAndEnableSetTheStatus
        // expects to return to.
        assertEquals(DesignerStatue.ENABLE, designer.getDesignerStatue());
        assertNotNull(designer.getCreateTime());
    }

    @Test
    void updateChangesTheName() {
        String id = create();
        DesignerUpdateCommand command = new DesignerUpdateCommand();
        command.setId(id);
        command.setName("Wang");
        send(command);
        Designer designer = stored(repository, id);
        assertEquals("Wang", designer.getName());
        // The update command carries only a name, so the mobile given at creation must survive
        // unchanged.
        assertEquals("13800000000", designer.getMobile());
    }

    @Test
    void anotherUserOfTheTenantMayChangeThePasswordButNotRemove() {
        String id = create();
        DesignerUpdatePwdCommand command = new DesignerUpdatePwdCommand();
        command.setId(id);
        command.setPassword("changed");
        // The same TENANT as the creator but a different user id; the password change is accepted
        // for this caller.
        send(command, TENANT, "user-2");
        assertEquals("changed", stored(repository, id).getPassword());
        DesignerRemoveCommand remove = new DesignerRemoveCommand();
        remove.setId(id);
        // Removal by that same other user must fail with IllegalStateException, and the next check
        // shows the account can still be loaded with its original name.
        assertThrows(IllegalStateException.class, () -> send(remove, TENANT, "user-2"));
        assertEquals("Li", stored(repository, id).getName());
    }

    @Test
    void anotherTenantMayNotChangeThePassword() {
        String id = create();
        DesignerUpdatePwdCommand command = new DesignerUpdatePwdCommand();
        command.setId(id);
        command.setPassword("changed");
        // A different tenant is rejected even for a password change, and the stored password stays
        // "secret".
        assertThrows(IllegalStateException.class, () -> send(command, "tenant-2", USER));
        assertEquals("secret", stored(repository, id).getPassword());
    }

    @Test
    void updateMobileChangesTheMobile() {
        String id = create();
        DesignerUpdateMobileCommand command = new DesignerUpdateMobileCommand();
        command.setId(id);
        command.setMobile("13900000000");
        send(command);
        assertEquals("13900000000", stored(repository, id).getMobile());
    }

    @Test
    void updateTopSetsTheTopFlag() {
        String id = create();
        DesignerUpdateTopCommond command = new DesignerUpdateTopCommond();
        command.setId(id);
        command.setTop(true);
        send(command);
        assertTrue(stored(repository, id).isTop());
    }

    @Test
    void removeDeletesTheAccount() {
        String id = create();
        DesignerRemoveCommand command = new DesignerRemoveCommand();
        command.setId(id);
        send(command);
        // After removal the repository refuses to load the aggregate instead of returning its last
        // state.
        assertThrows(AggregateDeletedException.class, () -> stored(repository, id));
    }

    @Test
    void disableAndEnableSetTheStatus() {
        String id = create();
        DesignerUpdateDisableStatueCommand disable = new DesignerUpdateDisableStatueCommand();
        disable.setId(id);
        // Disabling and then enabling the same aggregate checks both transitions and shows that
        // enabling undoes disabling.
        send(disable);
        assertEquals(DesignerStatue.DISABLE, stored(repository, id).getDesignerStatue());
        DesignerUpdateEnableStatueCommand enable = new DesignerUpdateEnableStatueCommand();
        enable.setId(id);
        send(enable);
        assertEquals(DesignerStatue.ENABLE, stored(repository, id).getDesignerStatue());
    }
}
