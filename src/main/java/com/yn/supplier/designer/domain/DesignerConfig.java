/*
 * Sets up the Spring beans Axon uses to create, cache and event-source Designer aggregates. The
 * pattern is the same as the blog and appointment configurations: a prototype-scoped Designer
 * bean, a factory that looks it up by name, and a cached event-sourcing repository with a snapshot
 * trigger. The repository shares the injected event store and snapshotter.
 */
package com.yn.supplier.designer.domain;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.CachingEventSourcingRepository;
import org.axonframework.eventsourcing.EventCountSnapshotTriggerDefinition;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.spring.eventsourcing.SpringPrototypeAggregateFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * 设计师账户信息配置类
 *
 */
@Configuration
public class DesignerConfig {

    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;
    /**
     * The bean name is the method name Designer, with a capital letter. The factory below must use
     * exactly that name.
     */
    @Bean
    @Scope(value = "prototype")
    public Designer Designer() {
        return new Designer();
    }

    @Bean
    public AggregateFactory<Designer> DesignerFactory() {
        SpringPrototypeAggregateFactory<Designer> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // Matches the capitalised method name above, so lowercasing only one of the two would
        // break the lookup.
        springPrototypeAggregateFactory.setPrototypeBeanName("Designer");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<Designer> DesignerRepository(AggregateFactory<Designer> DesignerFactory,
                                                   JCacheAdapter cacheAdapter) {
        // A threshold of 1 requests a snapshot after one counted event.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        // Loads check the cache first, then rebuild from the latest snapshot plus the later
        // events.
        CachingEventSourcingRepository<Designer> repository = new CachingEventSourcingRepository<>(DesignerFactory, eventStore, cacheAdapter,
                snapshotTriggerDefinition);
        return repository;
    }

}
