/*
 * Sets up the Spring beans through which Axon creates, caches and event-sources DesignerBlog
 * aggregates. A prototype-scoped bean yields an empty blog, the factory finds that bean by name,
 * and the repository combines the factory with the event store, a JCache cache and a snapshot
 * trigger. DesignerBlogHandler injects the resulting Repository<DesignerBlog>.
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
 * 博客领域配置类
 *
 */
@Configuration
public class DesignerBlogConfig {

    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;
    /**
     * Prototype scope hands out a new empty blog on each request, so replays of different blogs
     * never touch the same object.
     */
    @Bean
    @Scope(value = "prototype")
    public DesignerBlog designerBlog() {
        return new DesignerBlog();
    }

    @Bean
    public AggregateFactory<DesignerBlog> designerBlogFactory() {
        SpringPrototypeAggregateFactory<DesignerBlog> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // Must match the bean method name designerBlog, or the factory cannot find the bean.
        springPrototypeAggregateFactory.setPrototypeBeanName("designerBlog");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<DesignerBlog> designerBlogRepository(AggregateFactory<DesignerBlog> designerBlogFactory,
                                                         JCacheAdapter cacheAdapter) {
        // A threshold of 1 requests a snapshot after one counted event, so nearly every blog
        // change also writes a snapshot.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter, 1);
        // Lookups use the cache first and fall back to the latest snapshot plus the later events
        // from eventStore.
        CachingEventSourcingRepository<DesignerBlog> repository = new CachingEventSourcingRepository<>(designerBlogFactory, eventStore, cacheAdapter,
                snapshotTriggerDefinition);
        return repository;
    }

}
