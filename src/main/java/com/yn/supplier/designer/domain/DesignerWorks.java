/*
 * Event-sourced Axon aggregate for one designer work. Command methods never set fields directly:
 * each builds an event from current state and command values and applies it. The matching
 * EventSourcingHandler then copies the event back onto this object, which is the same path used
 * when the aggregate is rebuilt from stored events. Create, update and remove also apply a
 * DesignerWorksChangeEvent tagged "create", "update" or "remove" after the main event; it has no
 * handler here, so it leaves state unchanged.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.designer.api.command.DesignerWorkRackingCommond;
import com.yn.supplier.designer.api.command.DesignerWorkShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerWorksCreateCommand;
import com.yn.supplier.designer.api.command.DesignerWorksRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerWorksUpdateCommand;
import com.yn.supplier.designer.api.event.DesignerWorksChangeEvent;
import com.yn.supplier.designer.api.event.DesignerWorksCreatedEvent;
import com.yn.supplier.designer.api.event.DesignerWorksRemovedEvent;
import com.yn.supplier.designer.api.event.DesignerWorksUpdatedEvent;
import com.yn.supplier.designer.api.value.WorksInfo;
import com.yn.supplier.designer.api.value.WorksStatue;
import com.yn.supplier.infrastructure.util.BeanUtils;

import java.util.Date;
import java.util.List;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.commandhandling.model.AggregateLifecycle;
import org.axonframework.common.IdentifierFactory;
import org.axonframework.eventsourcing.EventSourcingHandler;
import org.axonframework.messaging.GenericMessage;
import org.axonframework.messaging.MetaData;
import org.axonframework.spring.stereotype.Aggregate;

@Aggregate
@Data
public class DesignerWorks extends BaseAggregate {
    @AggregateIdentifier
    private String id;
    private String name;//名称
    private String designerId;

    private String worksName; //作品类型

    private String category;//种类
    private WorksInfo worksInfo;
    private String description;
    private List<String> imgs;

    private Date createTime;

    /**
     * Starts as RACKING at creation and is switched only by the racking and shelves methods.
     */
    private WorksStatue worksStatue;

    /**
     * Empty constructor used when the aggregate is rebuilt from its events; the config's prototype
     * bean calls it.
     */
    public DesignerWorks() {
    }

    public DesignerWorks(DesignerWorksCreateCommand command, MetaData metaData) {
        // The id is filled in before copying, so both the created event and the change event carry
        // it.
        if (StringUtils.isBlank(command.getId())) {
            command.setId(IdentifierFactory.getInstance().generateIdentifier());
        }
        DesignerWorksCreatedEvent event = new DesignerWorksCreatedEvent();
        // The defaults are set before the copy, so any same-named property the copy writes onto
        // the event replaces them.
        event.setCreateTime(new Date());
        event.setWorksStatue(WorksStatue.RACKING);
        BeanUtils.copyProperties(command,event);

        DesignerWorksChangeEvent designerWorksChangeEvent = new DesignerWorksChangeEvent();
        designerWorksChangeEvent.setDesignerId(event.getDesignerId());
        designerWorksChangeEvent.setId(event.getId());
        designerWorksChangeEvent.setEventStatue("create");

        // andThenApply applies the change event after the created event, with the same metadata.
        AggregateLifecycle.apply(event, metaData).andThenApply(()->new GenericMessage<>(designerWorksChangeEvent, metaData));

    }
    public void update(DesignerWorksUpdateCommand command, MetaData metaData) {
        DesignerWorksUpdatedEvent event = new DesignerWorksUpdatedEvent();
        // Current state is copied first and the command values over it, so the event holds the
        // full state that the updated handler copies back.
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(command, event);

        DesignerWorksChangeEvent designerWorksChangeEvent = new DesignerWorksChangeEvent();
        // The change event takes the designer id from the command, not from the stored state.
        designerWorksChangeEvent.setDesignerId(command.getDesignerId());
        designerWorksChangeEvent.setId(event.getId());
        designerWorksChangeEvent.setEventStatue("update");


        AggregateLifecycle.apply(event, metaData).andThenApply(()->new GenericMessage<>(designerWorksChangeEvent, metaData));
    }

    public void remove(DesignerWorksRemoveCommand command, MetaData metaData){
        DesignerWorksRemovedEvent event = new DesignerWorksRemovedEvent();
        // Only command values reach the removed event, and its handler reads none of them.
        BeanUtils.copyProperties(command,event);


        DesignerWorksChangeEvent designerWorksChangeEvent = new DesignerWorksChangeEvent();
        designerWorksChangeEvent.setDesignerId(command.getDesignerId());
        designerWorksChangeEvent.setId(event.getId());
        designerWorksChangeEvent.setEventStatue("remove");

        AggregateLifecycle.apply(event, metaData).andThenApply(()->new GenericMessage<>(designerWorksChangeEvent, metaData));
    }

    public void updateDesignerWorkRackingStatue(DesignerWorkRackingCommond commond, MetaData metaData) {
        DesignerWorksUpdatedEvent event = new DesignerWorksUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(commond, event);
        // Set after both copies, so the command cannot override it; status changes apply no change
        // event.
        event.setWorksStatue(WorksStatue.RACKING);
        AggregateLifecycle.apply(event, metaData);
    }

    public void updateDesignerWorkShelvesStatue(DesignerWorkShelvesCommond commond, MetaData metaData) {
        DesignerWorksUpdatedEvent event = new DesignerWorksUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(commond, event);
        event.setWorksStatue(WorksStatue.SHELVESING);
        AggregateLifecycle.apply(event, metaData);
    }


    @EventSourcingHandler
    public void on(DesignerWorksCreatedEvent event, MetaData metaData) {
        // applyDataFromMetaData runs only for creation, after the event values are copied.
        BeanUtils.copyProperties(event, this);
        applyDataFromMetaData(metaData);
    }

    @EventSourcingHandler
    public void on(DesignerWorksUpdatedEvent event, MetaData metaData) {
        // Overwrites state from the event, which carries the full state built in the command
        // methods.
        BeanUtils.copyProperties(event, this);
    }

    @EventSourcingHandler
    public void on(DesignerWorksRemovedEvent event, MetaData metaData) {
        // Marks the aggregate deleted, so the repository treats it as removed on later loads.
        AggregateLifecycle.markDeleted();
    }
}
