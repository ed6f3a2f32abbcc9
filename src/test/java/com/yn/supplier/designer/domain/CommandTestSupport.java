/*
 * Base for the domain tests: commands go through the started Spring context with tenant and user
 * metadata, and aggregates are read back from storage rather than memory. DB_CLOSE_DELAY=-1 keeps
 * the in-memory H2 database open for the whole JVM.
 */
package com.yn.supplier.designer.domain;

import java.util.function.Function;

import org.axonframework.commandhandling.GenericCommandMessage;
import org.axonframework.commandhandling.gateway.CommandGateway;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.messaging.MetaData;
import org.axonframework.messaging.unitofwork.DefaultUnitOfWork;
import org.axonframework.messaging.unitofwork.UnitOfWork;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Sends commands through the started service and reads back what the event store holds.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:designer;DB_CLOSE_DELAY=-1")
abstract class CommandTestSupport {
    static final String TENANT = "tenant-1";
    static final String USER = "user-1";

    @Autowired
    private CommandGateway commandGateway;
    @Autowired
    private JCacheAdapter cacheAdapter;

    void send(Object command) {
        send(command, TENANT, USER);
    }

    void send(Object command, String tenantId, String userId) {
        // sendAndWait blocks until handling ends and rethrows a handler's exception, which the
        // refusal tests catch; the keys match BaseAggregate.TENANT_ID and USER_ID.
        commandGateway.sendAndWait(new GenericCommandMessage<>(command,
                MetaData.with("tenantId", tenantId).and("userId", userId)));
    }

    /**
     * Loads the aggregate past the cache, from its snapshot and events.
     */
    <T> T stored(Repository<T> repository, String id) {
        // Evicting the cached aggregate forces a rebuild from snapshot and events.
        cacheAdapter.remove(id);
        UnitOfWork<?> unitOfWork = DefaultUnitOfWork.startAndGet(null);
        try {
            return repository.load(id).invoke(Function.identity());
        } finally {
            // Loads need an active unit of work; rolling it back in finally ends it even when load
            // throws, as for a deleted aggregate.
            unitOfWork.rollback();
        }
    }
}
