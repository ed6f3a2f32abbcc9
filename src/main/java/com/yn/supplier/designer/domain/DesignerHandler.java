/*
 * Routes designer commands from the Axon command bus to the Designer aggregate held in the
 * injected repository. Creation builds a new aggregate through its command constructor. Every
 * other handler loads the aggregate by the command's id, runs a check inherited from the base
 * handler against the command metadata, and only then calls the matching aggregate method inside
 * execute. Profile, remove and status changes use checkAuthorization, while password, mobile and
 * top changes use checkTenant.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.designer.api.command.DesignerCreateCommand;
import com.yn.supplier.designer.api.command.DesignerRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateDisableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateEnableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateMobileCommand;
import com.yn.supplier.designer.api.command.DesignerUpdatePwdCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateTopCommond;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DesignerHandler extends BaseCommandHandler {

    /**
     * Shared by all handlers; it is set by Spring injection or by setRepository and read fresh on
     * every command.
     */
    @Autowired
    private Repository<Designer> repository;

    @CommandHandler
    public void handle(DesignerCreateCommand command, MetaData metaData) throws Exception {
          // newInstance registers the aggregate the supplier builds, so the events applied in the
          // Designer constructor become its first events.
          repository.newInstance(()->new Designer(command,metaData));
    }

    @CommandHandler
    public void handle(DesignerUpdateCommand command, MetaData metaData) {
        // load fails for an id that has no aggregate, so no check or change runs for it.
        Aggregate<Designer> target = repository.load(command.getId());
        // Runs before execute, so update is reached only after this check returns normally.
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.update(command, metaData));
    }
    @CommandHandler
    public void handle(DesignerUpdatePwdCommand command, MetaData metaData) throws Exception {
        Aggregate<Designer> target = repository.load(command.getId());
        // Credential and contact changes go through checkTenant rather than checkAuthorization.
        checkTenant(target, metaData);
        target.execute(aggregate -> aggregate.updatePassword(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerUpdateMobileCommand command, MetaData metaData) throws Exception {
        Aggregate<Designer> target = repository.load(command.getId());
        checkTenant(target, metaData);
        target.execute(aggregate -> aggregate.updateMobile(command, metaData));
    }
    @CommandHandler
    public void handle(DesignerUpdateTopCommond command, MetaData metaData) throws Exception {
        Aggregate<Designer> target = repository.load(command.getId());
        checkTenant(target, metaData);
        target.execute(aggregate -> aggregate.updateTop(command, metaData));
    }


    @CommandHandler
    public void handle(DesignerRemoveCommand command,MetaData metaData) {
        Aggregate<Designer> target = repository.load(command.getId());
        // Same load, check and execute order as update; the aggregate's remove method carries out
        // the deletion itself.
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.remove(command,metaData));
    }

    @CommandHandler
    public void handle(DesignerUpdateDisableStatueCommand command, MetaData metaData) {
        Aggregate<Designer> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.updateDesignerDisableStatue(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerUpdateEnableStatueCommand command, MetaData metaData) {
        Aggregate<Designer> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.updateDesignerEnableStatue(command, metaData));
    }



    /**
     * Replaces the injected repository for all later commands.
     */
    public void setRepository(Repository<Designer> repository) {
        this.repository = repository;
    }
}
