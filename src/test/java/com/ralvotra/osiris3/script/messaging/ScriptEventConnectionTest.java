/*
 * Tests ScriptEventConnection dispatch: which handlers a submitted event reaches by pattern and by
 * filter expression, and that only one of two handlers for the same script and method runs. It
 * also checks that stop removes the handlers. Finally, a real ScriptRunnable on a MainContext must
 * deliver the call's data to an @ScriptEvent listener on another thread.
 */
package com.ralvotra.osiris3.script.messaging;

import com.ralvotra.annotations.ScriptEvent;
import com.ralvotra.osiris3.core.MainContext;
import com.ralvotra.osiris3.script.ScriptRunnable;
import com.ralvotra.osiris3.script.ScriptService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.*;

public class ScriptEventConnectionTest {

    /** Runs each call at once, so the tests can tell which handlers did not run. */
    private MainContext ctx = new MainContext() {
        // Running synchronously means calls is complete as soon as submitEvent returns.
        public void submitAsync(Runnable r) { r.run(); }
    };
    private List calls = new ArrayList();
    private ScriptEventConnection conn = new ScriptEventConnection(ctx, new HashMap());

    public class Recorder {
        String name;
        Recorder(String name) { this.name = name; }
        public void hit(Object data) { calls.add(name); }
    }

    private void listen(String name, String filter, String pattern) {
        // The Recorder is registered as a script so the handler can reach its hit method by
        // service name.
        ctx.getService(ScriptService.class).addScript(name, new Recorder(name));
        conn.addHandler(new ScriptMessageHandler(ctx, name, "hit", filter, pattern));
    }

    @Test
    public void dispatchesByFullPatternMatchAndFilter() {
        // A pattern must match the whole event name, so "Order" fails where "Order.*" passes.
        listen("full", null, "Order.*");
        listen("partial", null, "Order");
        // Filters are expressions over data, where data.serviceName is the submitted service.
        listen("yes", "data.serviceName == 'OrderService'", ".*");
        listen("no", "data.serviceName == 'Other'", ".*");
        // A blank filter and one that fails to parse both let the event through, as the expected
        // list shows.
        listen("blank", " ", ".*");
        listen("broken", "data.serviceName ==", ".*");
        conn.submitEvent("OrderService", "save", new Object[0], new HashMap(), null);
        // Calls come in the order the handlers were added.
        assertEquals(Arrays.asList("full", "yes", "blank", "broken"), calls);
    }

    @Test
    public void keepsAHandlerOnceAndStopClearsThem() {
        listen("orders", null, "Order.*");
        // Same script name and method as above; the expected single call shows that only one
        // handler is kept.
        listen("orders", null, ".*");
        conn.submitEvent("OrderService", "save", new Object[0], new HashMap(), null);
        // After stop no handler remains, so the second event records nothing.
        conn.stop();
        conn.submitEvent("OrderService", "save", new Object[0], new HashMap(), null);
        assertEquals(Arrays.asList("orders"), calls);
    }

    public static class OrderService {
        public String save(String id) { return "saved " + id; }
    }

    public static class Audit {
        /**
         * Counted down once when the listener receives an event.
         */
        CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on a pool thread; the latch's await makes the write visible to the test thread.
         */
        Map data;

        @ScriptEvent(pattern = "OrderService.*")
        public void onOrder(Map data) {
            this.data = data;
            done.countDown();
        }
    }

    @Test
    public void aScriptCallRunsItsListenersAsynchronously() throws Exception {
        // A real MainContext, so both the call and its listener run on the cached thread pool.
        MainContext main = new MainContext();
        ScriptEventConnectionProvider provider = new ScriptEventConnectionProvider();
        provider.setContext(main);
        // The connection must be added before Audit is registered, because addScript looks it up
        // for the @ScriptEvent method.
        main.addConnection("serviceevent", provider.createConnection("serviceevent", new HashMap()));
        Audit audit = new Audit();
        main.getService(ScriptService.class).addScript("OrderService", new OrderService());
        main.getService(ScriptService.class).addScript("Audit", audit);

        ScriptRunnable call = new ScriptRunnable(main);
        call.setServiceName("OrderService");
        call.setMethodName("save");
        call.setArgs(new Object[]{ "A1" });
        Map env = new HashMap();
        call.setEnv(env);
        main.submitAsync(call);

        // Waiting on the latch bounds the test at five seconds instead of sleeping.
        assertTrue(audit.done.await(5, TimeUnit.SECONDS));
        assertEquals("save", audit.data.get("methodName"));
        assertArrayEquals(new Object[]{ "A1" }, (Object[]) audit.data.get("args"));
        // assertSame shows that the env map itself reaches the listener.
        assertSame(env, audit.data.get("env"));
        assertEquals("saved A1", audit.data.get("result"));
    }
}
