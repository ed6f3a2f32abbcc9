/*
 * Checks DesignerBlog through commands: creation defaults, partial updates, refusal for another
 * user, deletion, the SHELVESING and RACKING switch and the top flag, each read back from storage
 * after evicting the cache.
 */
package com.yn.supplier.designer.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yn.supplier.designer.api.command.DesignerBlogCreateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogRackingCommond;
import com.yn.supplier.designer.api.command.DesignerBlogRemoveCommand;
import com.yn.supplier.designer.api.command.DesignerBlogShelvesCommond;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateCommand;
import com.yn.supplier.designer.api.command.DesignerBlogUpdateTopCommand;
import com.yn.supplier.designer.api.value.WorksStatue;

import java.util.UUID;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class DesignerBlogTest extends CommandTestSupport {

    @Autowired
    private Repository<DesignerBlog> repository;

    private String create() {
        DesignerBlogCreateCommand command = new DesignerBlogCreateCommand();
        // The id is set to a random UUID here, so each test works on its own aggregate in the
        // shared in-memory database.
        command.setId(UUID.randomUUID().toString());
        command.setBlogTitle("Light");
        command.setContent("first");
        command.setPrivacy(true);
        send(command);
        return command.getId();
    }

    @Test
    void createStoresTheBlog() {
        String id = create();
        DesignerBlog blog = stored(repository, id);
        assertEquals("Light", blog.getBlogTitle());
        assertEquals(true, blog.getPrivacy());
        // A new blog is expected to start RACKING although the command sets no status, and its
        // creator is the sending user-1.
        assertEquals(WorksStatue.RACKING, blog.getWorksStatue());
        assertEquals(USER, blog.getCreateUserId());
    }

    @Test
    void updateChangesTheBlog() {
        String id = create();
        DesignerBlogUpdateCommand command = new DesignerBlogUpdateCommand();
        command.setId(id);
        // Only content is sent; the unchanged title shows that null command fields leave stored
        // values alone.
        command.setContent("second");
        send(command);
        DesignerBlog blog = stored(repository, id);
        assertEquals("second", blog.getContent());
        assertEquals("Light", blog.getBlogTitle());
    }

    @Test
    void updateFromAnotherUserIsRefusedAndChangesNothing() {
        String id = create();
        DesignerBlogUpdateCommand command = new DesignerBlogUpdateCommand();
        command.setId(id);
        command.setContent("second");
        // The refused command must leave no event behind: content still reads "first" afterwards.
        assertThrows(IllegalStateException.class, () -> send(command, TENANT, "user-2"));
        assertEquals("first", stored(repository, id).getContent());
    }

    @Test
    void removeDeletesTheBlog() {
        String id = create();
        DesignerBlogRemoveCommand command = new DesignerBlogRemoveCommand();
        command.setId(id);
        send(command);
        assertThrows(AggregateDeletedException.class, () -> stored(repository, id));
    }

    @Test
    void shelvesAndRackingSetTheStatus() {
        String id = create();
        DesignerBlogShelvesCommond shelves = new DesignerBlogShelvesCommond();
        shelves.setId(id);
        send(shelves);
        // Each stored() call evicts the cache, so both statuses are read from persisted events,
        // not from the cached instance.
        assertEquals(WorksStatue.SHELVESING, stored(repository, id).getWorksStatue());
        DesignerBlogRackingCommond racking = new DesignerBlogRackingCommond();
        racking.setId(id);
        send(racking);
        assertEquals(WorksStatue.RACKING, stored(repository, id).getWorksStatue());
    }

    @Test
    void topIsSetAndKeptByLaterChanges() {
        String id = create();
        DesignerBlogUpdateTopCommand command = new DesignerBlogUpdateTopCommand();
        command.setId(id);
        // Lombok generates setTop and isTop for the boolean isTop field.
        command.setTop(true);
        send(command);
        assertTrue(stored(repository, id).isTop());
        DesignerBlogShelvesCommond shelves = new DesignerBlogShelvesCommond();
        shelves.setId(id);
        // The shelves command carries no top flag; the test expects top to survive it, so shelving
        // must carry the current value forward.
        send(shelves);
        assertTrue(stored(repository, id).isTop());
    }
}
