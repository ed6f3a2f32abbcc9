/*
 * Routes designer-work commands to the DesignerWorks aggregate from the repository built in the
 * config. Creation passes the command constructor to newInstance. Update, remove and both status
 * commands load by the command id, run checkAuthorization from the base handler with the command
 * metadata, and then call the aggregate method inside execute, so that method runs only after the
 * check returns.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.designer.api.command.DesignerWorkRackingCommond;
import com.yn.supplier.designer.api.command.DesignerWorkShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerWorksCreateCommand;
import com.yn.supplier.designer.api.command.DesignerWorksRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerWorksUpdateCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DesignerWorksHandler extends BaseCommandHandler {

    /**
     * Receives the caching event-sourcing repository bean defined in the config.
     */
    @Autowired
    private Repository<DesignerWorks> repository;

    @CommandHandler
    public void handle(DesignerWorksCreateCommand command, MetaData metaData) throws Exception {
        System.out.println(111);
          // The aggregate's constructor generates an id when the command has none.
          repository.newInstance(()->new DesignerWorks(command,metaData));
    }

    @CommandHandler
    public void handle(DesignerWorksUpdateCommand command, MetaData metaData) {
        Aggregate<DesignerWorks> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.update(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerWorksRemoveCommand command,MetaData metaData) {
        // Loading an aggregate already marked deleted fails, so a second remove stops here.
        Aggregate<DesignerWorks> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.remove(command,metaData));
    }

    @CommandHandler
    public void handle(DesignerWorkShelvesCommond command, MetaData metaData) {
        Aggregate<DesignerWorks> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // Moves the work to SHELVESING; the racking handler below moves it back to RACKING.
        target.execute(aggregate -> aggregate.updateDesignerWorkShelvesStatue(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerWorkRackingCommond command, MetaData metaData) {
        Aggregate<DesignerWorks> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.updateDesignerWorkRackingStatue(command, metaData));
    }


    /**
     * Replaces the injected repository for all later commands.
     */
    public void setRepository(Repository<DesignerWorks> repository) {
        this.repository = repository;
    }
}
