/*
 * Records that the blog post with this id, of this designer, was deleted.
 */
package com.yn.supplier.designer.api.event;

import lombok.Data;

@Data
public class DesignerBlogRemovedEvent {
    private String id;
    private String designerId;
}
