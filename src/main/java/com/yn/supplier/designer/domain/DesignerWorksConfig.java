/*
 * Spring configuration that wires DesignerWorks into Axon. A prototype bean supplies fresh
 * instances, and a factory creates aggregates from that bean by name. A caching event-sourcing
 * repository built from both serves loads from the cache, the event store and snapshots.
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
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class DesignerWorksConfig {

    @Autowired
    private EventStore eventStore;
    @Autowired
    private Snapshotter snapshotter;


    /**
     * Prototype scope gives each rebuild its own instance instead of one shared object.
     */
    @Bean
    @Scope(BeanDefinition.SCOPE_PROTOTYPE)
    public DesignerWorks designerWorks() {
        return new DesignerWorks();
    }

    @Bean
    public AggregateFactory<DesignerWorks> designerWorksFactory() {
        SpringPrototypeAggregateFactory<DesignerWorks> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // Must match the designerWorks bean method name, or the factory finds no prototype.
        springPrototypeAggregateFactory.setPrototypeBeanName("designerWorks");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<DesignerWorks> designerWorksRepository(AggregateFactory<DesignerWorks> factory, JCacheAdapter cacheAdapter) {
        // Counts applied events against a threshold of 1 before asking the snapshotter for a
        // snapshot.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition =
                new EventCountSnapshotTriggerDefinition(snapshotter, 1);

        CachingEventSourcingRepository<DesignerWorks> repository =
                new CachingEventSourcingRepository<>(factory, eventStore, cacheAdapter, snapshotTriggerDefinition);
        return repository;
    }
}
