/*
 * Sets up the Spring beans Axon needs to build, cache and event-source DesignerAppointment
 * aggregates. A prototype-scoped bean supplies an empty aggregate. The factory looks that bean up
 * by name. The repository joins the factory with the shared event store, a JCache cache and a
 * snapshot trigger. It is the Repository<DesignerAppointment> that DesignerAppointmentHandler
 * injects.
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
 * 预约领域配置类
 *
 */
@Configuration
public class DesignerAppointmentConfig {

    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;
    /**
     * Prototype scope gives each request to the factory a new instance, so loads of different
     * appointments never share one object.
     */
    @Bean
    @Scope(value = "prototype")
    public DesignerAppointment designerAppointment() {
        return new DesignerAppointment();
    }

    @Bean
    public AggregateFactory<DesignerAppointment> designerAppointmentFactory() {
        SpringPrototypeAggregateFactory<DesignerAppointment> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // This must equal the bean method name above, or the factory cannot find the bean when an
        // aggregate is created or rebuilt.
        springPrototypeAggregateFactory.setPrototypeBeanName("designerAppointment");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<DesignerAppointment> designerAppointmentRepository(AggregateFactory<DesignerAppointment> designerAppointmentFactory,
                                                         JCacheAdapter cacheAdapter) {
        // With a threshold of 1, a snapshot is requested once a single applied event has been
        // counted, so replays stay short but nearly every change writes a snapshot.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        // A load looks in the cache first. On a miss, the aggregate is rebuilt from its latest
        // snapshot plus the later events in eventStore.
        CachingEventSourcingRepository<DesignerAppointment> repository = new CachingEventSourcingRepository<>(designerAppointmentFactory, eventStore, cacheAdapter,
                snapshotTriggerDefinition);
        return repository;
    }

}
