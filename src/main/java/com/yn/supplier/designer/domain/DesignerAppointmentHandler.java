/*
 * Receives the designer appointment commands and turns each one into a call on the
 * DesignerAppointment aggregate. Creation goes through repository.newInstance, which runs the
 * aggregate's command constructor. Every other command loads the aggregate by the command's id,
 * passes it to checkAuthorization from the base handler, and only then runs the matching aggregate
 * method inside target.execute. The repository is the cached event-sourcing one built in
 * DesignerAppointmentConfig.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.designer.api.command.DesignerAppointmentCreateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateHideStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateVisualStatueCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  设计师预约领域根实体command处理类
 *
 */
@Component
public class DesignerAppointmentHandler extends BaseCommandHandler {

    @Autowired
    private Repository<DesignerAppointment> repository;

    @CommandHandler
    public void handle(DesignerAppointmentCreateCommand command, MetaData metaData) throws Exception {
        // There is no load or authorization step here because the aggregate does not exist yet.
        // The constructor applies the creation event, and the repository stores it.
        repository.newInstance(() -> new DesignerAppointment(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerAppointmentUpdateCommand command, MetaData metaData) {
        // Axon's load throws when no aggregate has this id or when it was marked deleted, so the
        // later steps only run against an existing aggregate.
        Aggregate<DesignerAppointment> target = repository.load(command.getId());//获取聚合根注册到memery
        // The check comes before execute, so the aggregate method runs only if checkAuthorization
        // returns normally.
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.update(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerAppointmentRemoveCommand command, MetaData metaData) {
        // Same load, check and execute order as the update handler.
        Aggregate<DesignerAppointment> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.remove(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerAppointmentUpdateStatueCommand command, MetaData metaData){
        Aggregate<DesignerAppointment> target = repository.load(command.getId());//获取聚合根注册到memery
        checkAuthorization(target, metaData);
        // Runs the lambda on the loaded instance, so any event the aggregate method applies is
        // attached to this aggregate and stored through the repository.
        target.execute(aggregate -> aggregate.changeAppointmentStatus(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerAppointmentUpdateVisualStatueCommand command, MetaData metaData){
        Aggregate<DesignerAppointment> target = repository.load(command.getId());//获取聚合根注册到memery
        checkAuthorization(target, metaData);
        // Visual status has its own aggregate method but follows the same order.
        target.execute(aggregate -> aggregate.changeVisualStatus(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerAppointmentUpdateHideStatueCommand command, MetaData metaData){
        Aggregate<DesignerAppointment> target = repository.load(command.getId());//获取聚合根注册到memery
        checkAuthorization(target, metaData);
        // Hide status likewise follows the load, check and execute order.
        target.execute(aggregate -> aggregate.changeHideStatus(command, metaData));
    }

    /**
     * Replaces the injected repository with one supplied directly.
     */
    public void setRepository(Repository<DesignerAppointment> repository) {
        this.repository = repository;
    }

}
