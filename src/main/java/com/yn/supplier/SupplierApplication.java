package com.yn.supplier;

import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.spring.eventsourcing.SpringAggregateSnapshotterFactoryBean;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Starts the designer command service and supplies the snapshotter and the aggregate cache that
 * the aggregate configs use.
 */
@SpringBootApplication
public class SupplierApplication {

    public static void main(String[] args) throws InterruptedException {
        SpringApplication.run(SupplierApplication.class, args);
        // No web server holds the JVM open: the service stays up until it is stopped.
        Thread.currentThread().join();
    }

    @Bean
    public SpringAggregateSnapshotterFactoryBean snapshotter() {
        return new SpringAggregateSnapshotterFactoryBean();
    }

    @Bean
    public JCacheAdapter cacheAdapter() {
        // Kept by reference: the cached aggregates are live objects, not serializable values.
        return new JCacheAdapter(Caching.getCachingProvider().getCacheManager()
                .createCache("aggregates", new MutableConfiguration<>().setStoreByValue(false)));
    }
}
