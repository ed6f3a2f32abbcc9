/*
 * Holds one designer blog as an event-sourced Axon aggregate. Each command method builds an event
 * from the command, and for some from the current state too, then applies it. The matching
 * @EventSourcingHandler copies that event back into the fields. These handlers run again whenever
 * the aggregate is rebuilt from stored events, and the command methods themselves assign no
 * fields. Create, update and remove also apply a DesignerBlogsChangeEvent carrying a designer id
 * after the main event. Status and top changes apply a single event, and removal ends the
 * aggregate through markDeleted.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.designer.api.command.DesignerBlogCreateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogRackingCommond;
import com.yn.supplier.designer.api.command.DesignerBlogRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerBlogShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateTopCommand;
import com.yn.supplier.designer.api.event.DesignerBlogCreatedEvent;
import com.yn.supplier.designer.api.event.DesignerBlogRemovedEvent;
import com.yn.supplier.designer.api.event.DesignerBlogUpdateTopEvent;
import com.yn.supplier.designer.api.event.DesignerBlogUpdatedEvent;
import com.yn.supplier.designer.api.event.DesignerBlogsChangeEvent;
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

/**
 *
 * 设计师博客领域根实体
 *
 */
@Aggregate
@Data
public class DesignerBlog extends BaseAggregate {
    /**
     * 博客主键
     */
    @AggregateIdentifier
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 设计师id
     */
    private String designerId;
    /**
     * 博客标题
     */
    private String blogTitle;
    /**
     * 博客类别
     */
    private String category;
    /**
     * 内容
     */
    private String content;
    /**
     * 博客状态，上架下架
     */
    private WorksStatue worksStatue;
    /**
     * 图片
     */
    private List<String> imgs;
    /**
     *隐私
     */
    private Boolean privacy;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 是否是置顶
     */
    private boolean isTop;

    /**
     * 构造方法
     *
     *
     */
    public DesignerBlog() {

    }

    /**
     * 构造方法 event Create
     *
     * @param designerBlogCreateCommand
     */
    public DesignerBlog(DesignerBlogCreateCommand designerBlogCreateCommand, MetaData metaData) {
        // A blank id is replaced by a generated identifier, written back onto the command before
        // the copy, so the created event gets a generated id rather than a blank one.
        if(StringUtils.isBlank(designerBlogCreateCommand.getId())){
            designerBlogCreateCommand.setId(IdentifierFactory.getInstance().generateIdentifier());
        }
        DesignerBlogCreatedEvent event = new DesignerBlogCreatedEvent();
        // Creation time and the RACKING status are set on the event before the command's
        // properties are copied onto it.
        event.setCreateTime(new Date());
        event.setWorksStatue(WorksStatue.RACKING);
        BeanUtils.copyProperties(designerBlogCreateCommand, event);
        //修改设计师作品列表
        DesignerBlogsChangeEvent designerBlogsChangeEvent =new DesignerBlogsChangeEvent();
        // Read from the event after the copy, so it holds the designerId that came from the
        // command.
        designerBlogsChangeEvent.setDesignerId(event.getDesignerId());
        // andThenApply applies the change event only after the created event has been applied,
        // with the same metadata, so the blog's fields are already set when it follows.
        AggregateLifecycle
                .apply(event, metaData)
                .andThenApply(() -> new GenericMessage(designerBlogsChangeEvent, metaData));
    }

    /**
     * event update
     *
     * @param designerBlogUpdateCommand
     */
    public void update(DesignerBlogUpdateCommand designerBlogUpdateCommand, MetaData metaData) {
        DesignerBlogUpdatedEvent event = new DesignerBlogUpdatedEvent();
        // Current state is copied first and the command second, so the event starts from the
        // blog's stored values with the command's values laid over them. The handler then copies
        // the whole event back into the blog.
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(designerBlogUpdateCommand, event);
        BeanUtils.copyProperties(designerBlogUpdateCommand, event);

        //修改设计师作品列表
        DesignerBlogsChangeEvent designerBlogsChangeEvent =new DesignerBlogsChangeEvent();
        // The designer id comes from the command here, not from the stored blog.
        designerBlogsChangeEvent.setDesignerId(designerBlogUpdateCommand.getDesignerId());
        AggregateLifecycle
                .apply(event, metaData)
                .andThenApply(() -> new GenericMessage(designerBlogsChangeEvent, metaData));
    }

    /**
     * event delete
     *
     * @param designerBlogRemoveCommand
     */
    public void remove(DesignerBlogRemoveCommand designerBlogRemoveCommand, MetaData metaData) {
        DesignerBlogRemovedEvent event = new DesignerBlogRemovedEvent();
        // Only the command's properties go into the removal event. Its handler does not read them;
        // it just marks the aggregate deleted.
        BeanUtils.copyProperties(designerBlogRemoveCommand, event);
        BeanUtils.copyProperties(designerBlogRemoveCommand, event);

        //修改设计师作品列表
        DesignerBlogsChangeEvent designerBlogsChangeEvent =new DesignerBlogsChangeEvent();
        designerBlogsChangeEvent.setDesignerId(designerBlogRemoveCommand.getDesignerId());
        // The designer's change event is applied after the removal event, with the same metadata.
        AggregateLifecycle
                .apply(event, metaData)
                .andThenApply(() -> new GenericMessage(designerBlogsChangeEvent, metaData));

    }

    /**
     * event update
     *
     * @param rackingCommond
     */
    public void updateDesignerBlogRackingStatue(DesignerBlogRackingCommond rackingCommond, MetaData metaData) {
        DesignerBlogUpdatedEvent event = new DesignerBlogUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(rackingCommond, event);
        // Set after both copies, so the event says RACKING no matter what the current state or the
        // command held.
        event.setWorksStatue(WorksStatue.RACKING);//status
        AggregateLifecycle.apply(event, metaData);
    }

    /**
     * event update
     *
     * @param shelvesCommond
     */
    public void updateDesignerBlogShelvesStatue(DesignerBlogShelvesCommond shelvesCommond, MetaData metaData) {
        DesignerBlogUpdatedEvent event = new DesignerBlogUpdatedEvent();
        BeanUtils.copyProperties(this, event);
        BeanUtils.copyProperties(shelvesCommond, event);
        // Forced to SHELVESING after the copies, for the same reason.
        event.setWorksStatue(WorksStatue.SHELVESING);//status
        AggregateLifecycle.apply(event, metaData);
    }

    /**
     * event updateTop
     *
     * @param updateTopCommand
     */
    public void updateBlogTop(DesignerBlogUpdateTopCommand updateTopCommand, MetaData metaData){
        DesignerBlogUpdateTopEvent event = new DesignerBlogUpdateTopEvent();
        // Unlike update, this event carries only the command's properties, not the current state.
        BeanUtils.copyProperties(updateTopCommand, event);
        AggregateLifecycle.apply(event, metaData);
    }

    /**
     * EventSourcing处理DesignerBlogCreatedEvent 给成员变量赋值
     *
     */
    @EventSourcingHandler
    public void on(DesignerBlogCreatedEvent event, MetaData metaData) {
        BeanUtils.copyProperties(event, this);
        // Within this class, only the created-event handler calls applyDataFromMetaData, so
        // whatever the base aggregate reads from metadata is taken at creation.
        applyDataFromMetaData(metaData);
    }


    /**
     * EventSourcing处理DesignerBlogUpdatedEvent 给成员变量赋值
     */
    @EventSourcingHandler
    public void on(DesignerBlogUpdatedEvent event, MetaData metaData) {
        // Runs both when an update is applied and during replay, so the fields end up holding the
        // copied event values.
        BeanUtils.copyProperties(event, this);
    }

    /**
     * EventSourcing处理DesignerBlogUpdateTopEvent 修改置顶
     */
    @EventSourcingHandler
    public void on(DesignerBlogUpdateTopEvent event, MetaData metaData) {
        // Copies the top event's properties onto the blog, so later updates that start from
        // current state carry the new values.
        BeanUtils.copyProperties(event, this);
    }

    /**
     * EventSourcing处理DesignerBlogRemovedEvent 删除DesignerBlog
     */
    @EventSourcingHandler
    public void on(DesignerBlogRemovedEvent event, MetaData metaData) {
        // Once marked deleted, the repository refuses to load this id, so no later command can
        // reach the blog.
        AggregateLifecycle.markDeleted();
    }
}
