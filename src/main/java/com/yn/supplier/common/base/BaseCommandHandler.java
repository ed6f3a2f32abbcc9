package com.yn.supplier.common.base;

import java.util.Objects;

import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.messaging.MetaData;

/**
 * Access checks that the command handlers run on a loaded aggregate before executing a command.
 */
public abstract class BaseCommandHandler {

    /**
     * Refuses a command whose tenant is not the aggregate's.
     */
    protected void checkTenant(Aggregate<? extends BaseAggregate> aggregate, MetaData metaData) {
        check(aggregate, aggregate.invoke(BaseAggregate::getTenantId), metaData.get(BaseAggregate.TENANT_ID));
    }

    /**
     * Refuses a command whose user is not the one who created the aggregate.
     */
    protected void checkAuthorization(Aggregate<? extends BaseAggregate> aggregate, MetaData metaData) {
        check(aggregate, aggregate.invoke(BaseAggregate::getCreateUserId), metaData.get(BaseAggregate.USER_ID));
    }

    private void check(Aggregate<?> aggregate, String owner, Object caller) {
        if (!Objects.equals(owner, caller)) {
            throw new IllegalStateException("No access to " + aggregate.type() + " " + aggregate.identifier());
        }
    }
}
