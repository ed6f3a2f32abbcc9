/*
 * Event-sourced appointment: the constructor and each change method build an event and apply it
 * with the command's metadata, and the @EventSourcingHandler methods alone change fields, on apply
 * and on replay. Update and the three status changes share applyUpdate, each emitting one
 * DesignerAppointmentUpdatedEvent holding the whole appointment. Tenant and creator come from the
 * creating command's metadata only.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.designer.api.command.DesignerAppointmentCreateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateHideStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateStatueCommand;
import com.yn.supplier.designer.api.command.DesignerAppointmentUpdateVisualStatueCommand;
import com.yn.supplier.designer.api.event.DesignerAppointmentCreatedEvent;
import com.yn.supplier.designer.api.event.DesignerAppointmentRemovedEvent;
import com.yn.supplier.designer.api.event.DesignerAppointmentUpdatedEvent;
import com.yn.supplier.infrastructure.util.BeanUtils;

import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.commandhandling.model.AggregateLifecycle;
import org.axonframework.common.IdentifierFactory;
import org.axonframework.eventsourcing.EventSourcingHandler;
import org.axonframework.messaging.MetaData;
import org.axonframework.spring.stereotype.Aggregate;

/**
 * 设计师预约领域根实体
 */
@Aggregate
@Data
public class DesignerAppointment extends BaseAggregate {
    @AggregateIdentifier
    private String id;
    private String designerId;//设计师id
    private String name;//预约人
    private String mobile;//预约人手机号
    private Date appointmentTime;//预约时间
    private String remark;//备注
    /**
     * The three status fields get no value at creation, so they stay null until a status command
     * sets them.
     */
    private Integer appointmentStatus;//预约状态
    private Integer visualStatus;//可见状态
    private Integer hideStatus;//隐藏状态
    private Date createTime;

    public DesignerAppointment() {
    }

    public DesignerAppointment(DesignerAppointmentCreateCommand command, MetaData metaData) {
        // A blank id is replaced before the event is built, so the event and the aggregate
        // identifier always have one.
        if (StringUtils.isBlank(command.getId())) {
            command.setId(IdentifierFactory.getInstance().generateIdentifier());
        }
        DesignerAppointmentCreatedEvent event = new DesignerAppointmentCreatedEvent();
        event.setCreateTime(new Date());
        // The command has no createTime property, so the stamp set above survives this copy.
        BeanUtils.copyProperties(command, event);
        AggregateLifecycle.apply(event, metaData);
    }

    public void update(DesignerAppointmentUpdateCommand command, MetaData metaData) {
        applyUpdate(command, metaData);
    }

    /**
     * Each status command carries only id and one status, so e.g. appointmentStatus 1 changes that
     * field and every other field comes from current state.
     */
    public void changeAppointmentStatus(DesignerAppointmentUpdateStatueCommand command, MetaData metaData) {
        applyUpdate(command, metaData);
    }

    public void changeVisualStatus(DesignerAppointmentUpdateVisualStatueCommand command, MetaData metaData) {
        applyUpdate(command, metaData);
    }

    public void changeHideStatus(DesignerAppointmentUpdateHideStatueCommand command, MetaData metaData) {
        applyUpdate(command, metaData);
    }

    public void remove(DesignerAppointmentRemoveCommand command, MetaData metaData) {
        DesignerAppointmentRemovedEvent event = new DesignerAppointmentRemovedEvent();
        BeanUtils.copyProperties(command, event);
        AggregateLifecycle.apply(event, metaData);
    }

    /**
     * Applies the current state with the command laid over it, as DesignerWorks.update does.
     */
    private void applyUpdate(Object command, MetaData metaData) {
        DesignerAppointmentUpdatedEvent event = new DesignerAppointmentUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        // Null command fields are skipped: with stored remark "kitchen" and a command giving only
        // remark "bathroom", the event keeps name, designerId and createTime from state, so no
        // field can be cleared to null.
        BeanUtils.copyProperties(command, event);
        AggregateLifecycle.apply(event, metaData);
    }

    @EventSourcingHandler
    public void on(DesignerAppointmentCreatedEvent event, MetaData metaData) {
        BeanUtils.copyProperties(event, this);
        applyDataFromMetaData(metaData);
    }

    @EventSourcingHandler
    public void on(DesignerAppointmentUpdatedEvent event, MetaData metaData) {
        // Metadata is not read, so tenant and creator keep their creation values.
        BeanUtils.copyProperties(event, this);
    }

    @EventSourcingHandler
    public void on(DesignerAppointmentRemovedEvent event, MetaData metaData) {
        // After this, loading the id throws AggregateDeletedException, as the tests expect.
        AggregateLifecycle.markDeleted();
    }
}
