package com.yn.supplier.common.base;

import lombok.Data;
import org.axonframework.messaging.MetaData;

/**
 * Base of the aggregates: keeps the tenant and the user that created the aggregate, which the
 * access checks of {@link BaseCommandHandler} compare with a command's metadata.
 */
@Data
public abstract class BaseAggregate {
    public static final String TENANT_ID = "tenantId";
    public static final String USER_ID = "userId";

    private String tenantId;
    private String createUserId;

    protected void applyDataFromMetaData(MetaData metaData) {
        tenantId = (String) metaData.get(TENANT_ID);
        createUserId = (String) metaData.get(USER_ID);
    }
}
