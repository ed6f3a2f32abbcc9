/*
 * Turns designer blog commands into calls on the DesignerBlog aggregate. Creation calls
 * repository.newInstance with the aggregate's command constructor. Update, remove, shelves,
 * racking and top commands load the blog by the command's id, hand it to the base class's
 * checkAuthorization, and then run the matching aggregate method through target.execute.
 */
package com.yn.supplier.designer.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.designer.api.command.DesignerBlogCreateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogRackingCommond;
import com.yn.supplier.designer.api.command.DesignerBlogRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerBlogShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateTopCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  设计师博客领域根实体command处理类
 *
 */
@Component
public class DesignerBlogHandler extends BaseCommandHandler {

    @Autowired
    private Repository<DesignerBlog> repository;

    @CommandHandler
    public void handle(DesignerBlogCreateCommand command, MetaData metaData) throws Exception {
        // The constructor generates an id when the command's id is blank and applies the creation
        // events, so no load or check happens first.
        repository.newInstance(() -> new DesignerBlog(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerBlogUpdateCommand command, MetaData metaData) {
        // load throws for an unknown id or a deleted blog, so a removed blog cannot be updated
        // again.
        Aggregate<DesignerBlog> target = repository.load(command.getId());//获取聚合根注册到memery
        // Checked before execute, so no event is applied unless checkAuthorization returns
        // normally.
        checkAuthorization(target, metaData);
        target.execute(aggregate -> aggregate.update(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerBlogRemoveCommand command, MetaData metaData) {
        Aggregate<DesignerBlog> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // remove leads to markDeleted, after which any load of this id fails.
        target.execute(aggregate -> aggregate.remove(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerBlogShelvesCommond command, MetaData metaData){
        Aggregate<DesignerBlog> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // The shelves command maps to the method that forces SHELVESING.
        target.execute(aggregate -> aggregate.updateDesignerBlogShelvesStatue(command, metaData));
    }

    @CommandHandler
    public void handle(DesignerBlogRackingCommond command, MetaData metaData){
        Aggregate<DesignerBlog> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // The racking command maps to the method that forces RACKING.
        target.execute(aggregate -> aggregate.updateDesignerBlogRackingStatue(command, metaData));
    }
    @CommandHandler
    public void handle(DesignerBlogUpdateTopCommand command, MetaData metaData){
        Aggregate<DesignerBlog> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // Top changes carry only the command's properties into their event.
        target.execute(aggregate -> aggregate.updateBlogTop(command, metaData));
    }
    /**
     * Replaces the injected repository with one supplied directly.
     */
    public void setRepository(Repository<DesignerBlog> repository) {
        this.repository = repository;
    }

}
