/*
 * Blog fields to change; the tests expect unset fields, such as the title when only content is
 * sent, to keep their values.
 */
package com.yn.supplier.designer.api.command;

import java.util.List;

import lombok.Data;

@Data
public class DesignerBlogUpdateCommand {
    private String id;
    private String name;
    private String designerId;
    private String blogTitle;
    private String category;
    private String content;
    private List<String> imgs;
    private Boolean privacy;
}
