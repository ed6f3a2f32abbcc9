/*
 * Event-sourced designer account: each command method builds an event and applies it with the
 * command's metadata, and the @EventSourcingHandler methods are the only code that changes fields,
 * both on apply and on replay. Every update command goes through applyUpdate, which emits one
 * DesignerUpdatedEvent holding the whole account. Tenant and creator are read from metadata only
 * when the created event is handled, so the access checks compare later commands with the creator.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.designer.api.command.DesignerCreateCommand;
import com.yn.supplier.designer.api.command.DesignerRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateDisableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateEnableStatueCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateMobileCommand;
import com.yn.supplier.designer.api.command.DesignerUpdatePwdCommand;
import com.yn.supplier.designer.api.command.DesignerUpdateTopCommond;
import com.yn.supplier.designer.api.event.DesignerCreatedEvent;
import com.yn.supplier.designer.api.event.DesignerRemovedEvent;
import com.yn.supplier.designer.api.event.DesignerUpdatedEvent;
import com.yn.supplier.designer.api.value.DesignerStatue;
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
 * 设计师账户领域根实体
 */
@Aggregate
@Data
public class Designer extends BaseAggregate {
    @AggregateIdentifier
    private String id;
    private String name;//名称
    private String mobile;//手机号
    private String password;//密码
    /**
     * Lombok names this boolean property top (isTop() and setTop()), the same name the update
     * event and top command use, so the bean copies carry it across.
     */
    private boolean isTop;//是否置顶
    private DesignerStatue designerStatue;//启用禁用
    private Date createTime;

    public Designer() {
    }

    public Designer(DesignerCreateCommand command, MetaData metaData) {
        if (StringUtils.isBlank(command.getId())) {
            // The id is filled before the event is built, so neither the created event nor the
            // aggregate identifier is ever blank.
            command.setId(IdentifierFactory.getInstance().generateIdentifier());
        }
        DesignerCreatedEvent event = new DesignerCreatedEvent();
        // A new account starts enabled with the current time.
        event.setCreateTime(new Date());
        event.setDesignerStatue(DesignerStatue.ENABLE);
        // The command has no createTime or status property, and its null fields are skipped, so
        // the two values set above survive this copy.
        BeanUtils.copyProperties(command, event);
        AggregateLifecycle.apply(event, metaData);
    }

    public void update(DesignerUpdateCommand command, MetaData metaData) {
        applyUpdate(command, null, metaData);
    }

    public void updatePassword(DesignerUpdatePwdCommand command, MetaData metaData) {
        applyUpdate(command, null, metaData);
    }

    public void updateMobile(DesignerUpdateMobileCommand command, MetaData metaData) {
        applyUpdate(command, null, metaData);
    }

    public void updateTop(DesignerUpdateTopCommond command, MetaData metaData) {
        applyUpdate(command, null, metaData);
    }

    /**
     * The disable and enable commands carry only an id, so the status each stands for is passed in
     * rather than copied.
     */
    public void updateDesignerDisableStatue(DesignerUpdateDisableStatueCommand command, MetaData metaData) {
        applyUpdate(command, DesignerStatue.DISABLE, metaData);
    }

    public void updateDesignerEnableStatue(DesignerUpdateEnableStatueCommand command, MetaData metaData) {
        applyUpdate(command, DesignerStatue.ENABLE, metaData);
    }

    public void remove(DesignerRemoveCommand command, MetaData metaData) {
        DesignerRemovedEvent event = new DesignerRemovedEvent();
        // Only the id is copied; replaying the removed event marks the aggregate deleted, so later
        // loads fail.
        BeanUtils.copyProperties(command, event);
        AggregateLifecycle.apply(event, metaData);
    }

    /**
     * Applies the current state with the command laid over it; a given status is forced after
     * both copies.
     */
    private void applyUpdate(Object command, DesignerStatue statue, MetaData metaData) {
        DesignerUpdatedEvent event = new DesignerUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        // Null command fields are skipped, so an update never clears a field: a
        // DesignerUpdateCommand with name "B" and nothing else yields the stored mobile, password,
        // top and createTime with name "B".
        BeanUtils.copyProperties(command, event);
        if (statue != null) {
            event.setDesignerStatue(statue);
        }
        AggregateLifecycle.apply(event, metaData);
    }

    @EventSourcingHandler
    public void on(DesignerCreatedEvent event, MetaData metaData) {
        BeanUtils.copyProperties(event, this);
        // Tenant and creator are set here only, fixed to the creating command's metadata.
        applyDataFromMetaData(metaData);
    }

    @EventSourcingHandler
    public void on(DesignerUpdatedEvent event, MetaData metaData) {
        // Metadata is not read, so tenantId and createUserId keep their creation values; non-null
        // event fields overwrite the rest.
        BeanUtils.copyProperties(event, this);
    }

    @EventSourcingHandler
    public void on(DesignerRemovedEvent event, MetaData metaData) {
        AggregateLifecycle.markDeleted();
    }
}
