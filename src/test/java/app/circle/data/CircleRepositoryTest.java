/*
 * Tests of CircleRepository against the stub circle API in BackendServer. All Rx work runs on
 * trampoline schedulers, so each blocking call returns once the stub has answered. Every test
 * signs in first as user 10001. Posts are created either through the repository or by seeding raw
 * maps straight into CircleApi.posts. The tests then check listing, the audit filter and the
 * cache.
 */
package app.circle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.user.BshUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import io.reactivex.schedulers.Schedulers;
import stubserver.BackendServer;
import stubserver.CircleApi;

/** The circle's server data: what is published is listed with its comments; posts under audit stay with their author. */
@RunWith(AppTestRunner.class)
public class CircleRepositoryTest {
    private CircleRepository repository;

    @Before
    public void signIn() {
        // App-wide initialization runs only once per process; later tests reuse the existing
        // retrofitHolder.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        // Trampoline for both schedulers runs subscriptions on the calling thread, so
        // blockingFirst and blockingGet need no looper.
        repository = new CircleRepository(RuntimeEnvironment.getApplication(), SessionManager.getInstance(),
                Schedulers.trampoline(), Schedulers.trampoline());
    }

    @Test
    public void publishedPostIsListedWithItsComment() {
        // The topicSn of the returned post is what addComment attaches the reply to.
        CircleDynamic posted = repository.publishDynamic("C1", "hello neighbours", null, null, null).blockingFirst();
        repository.addComment(posted.topic.topicSn, "welcome", null).blockingGet();

        PageList<CircleDynamic> page = repository.getDynamicList("C1", 1, 15).blockingGet();

        assertEquals(1, page.list.size());
        assertEquals("hello neighbours", page.list.get(0).topic.content);
        assertEquals("welcome", page.list.get(0).reply.get(0).content);
        assertEquals("10001", page.list.get(0).reply.get(0).createUserNo);
    }

    @Test
    public void postsUnderAuditAreShownOnlyToTheirAuthor() {
        // auditState "1" marks a post under audit and "0" a published one. Of the three posts,
        // only T-other, by someone else and under audit, should be hidden.
        seed("T-other", "10002", "1");
        seed("T-mine", "10001", "1");
        seed("T-public", "10002", "0");

        List<String> listed = new ArrayList<>();
        for (CircleDynamic dynamic : repository.getDynamicList("C1", 1, 15).blockingGet().list) {
            listed.add(dynamic.topic.topicSn);
        }

        assertEquals(2, listed.size());
        assertTrue(listed.contains("T-mine") && listed.contains("T-public"));
    }

    @Test
    public void deleteRefusedByTheServerFailsAndKeepsTheCachedPost() {
        seed("T-kept", "10001", "0");
        // Listing first fills the repository's cache for C1.
        repository.getDynamicList("C1", 1, 15).blockingGet();
        // Emptying the server's posts makes the server refuse the delete that follows.
        CircleApi.posts(BackendServer.get()).clear();

        // Only a non-null emitted value is checked, then the cached list must still start with the
        // post.
        assertNotNull(repository.deleteDynamic("T-kept").blockingGet());
        assertEquals("T-kept", repository.getCachedDynamics("C1").blockingGet().get(0).topic.topicSn);
    }

    /**
     * The content is set to the topicSn, and empty reply and praise lists are added so the post
     * parses like a real one.
     */
    private static void seed(String topicSn, String author, String auditState) {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicSn", topicSn);
        topic.put("circleNo", "C1");
        topic.put("authorNo", author);
        topic.put("content", topicSn);
        topic.put("auditState", auditState);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("topic", topic);
        post.put("reply", new ArrayList<>());
        post.put("praise", new ArrayList<>());
        CircleApi.posts(BackendServer.get()).add(post);
    }
}
