/*
 * Records a new blog post: the command's fields with createTime and a WorksStatue; the tests
 * expect a new post to be RACKING.
 */
package com.yn.supplier.designer.api.event;

import com.yn.supplier.designer.api.value.WorksStatue;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DesignerBlogCreatedEvent {
    private String id;
    private String name;
    private String designerId;
    private String blogTitle;
    private String category;
    private String content;
    private List<String> imgs;
    private Boolean privacy;
    private Date createTime;
    private WorksStatue worksStatue;
}
