/*
 * Dispatches service-call events to registered script handlers. submitEvent packs the service
 * name, method name, args, env and result into a map, and notify passes it to notifyHandlers.
 * notifyHandlers builds a "service.method" id and calls onMessage on each handler whose pattern
 * matches that whole id and whose accept filter returns true. Handlers live in one set shared by
 * all calls: stop empties it, and start does nothing.
 */
package com.ralvotra.osiris3.script.messaging;

import com.ralvotra.osiris3.core.AbstractContext;
import com.ralvotra.osiris3.xconnection.XConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScriptEventConnection extends XConnection {
    
    protected AbstractContext context;
    protected Map conf;
    
    /**
     * Iteration works on a snapshot, so adding a handler during dispatch is allowed; the handler's
     * equals makes a second handler for the same service and method a duplicate that is not added.
     */
    private Set<ScriptMessageHandler> handlers = new CopyOnWriteArraySet<ScriptMessageHandler>();
    
    public ScriptEventConnection(AbstractContext ctx, Map conf) {
        this.conf = conf;
        this.context = ctx;
    }
    
    public void start() {
        //do nothing
    }

    public void stop() {
        handlers.clear();
    }
    
    public synchronized void addHandler(ScriptMessageHandler mh) {//supports multiple handlers
        handlers.add(mh);
    }
    
    public synchronized void notifyHandlers(Object data) {
        // Any data that is not a Map fails here with a ClassCastException.
        Map map = (Map)data;
        String serviceName = (String)map.get("serviceName");
        String methodName  = (String)map.get("methodName");
        // For example, "Acct" and "save" give "Acct.save"; a missing name becomes the text "null".
        String id = serviceName + "." + methodName;
        for(ScriptMessageHandler mh : handlers) {
            // String.matches needs the whole id to match, so pattern "Acct" misses "Acct.save" but
            // "Acct\\..*" matches it.
            if(id.matches(mh.getPattern())) {
                if(mh.accept(data)) {
                    mh.onMessage(data);
                }    
            }    
        }
    }
    
   /*
    * this will notify the matching messaging handlers.
    * map data should contain the following var: serviceName, methodName, args and env
    */
    public void notify(Map data) {
        notifyHandlers(data);
    }
    
    public void submitEvent(String serviceName, String methodName, Object[] args, Map env, Object result) {
        Map map = new HashMap();
        map.put("serviceName", serviceName );
        map.put("methodName",  methodName  );
        map.put("args",        args        );
        map.put("env",         env         );
        map.put("result",      result      );
        map.put("callback.id", result      );
        map.put("callback.context",result );
        map.put("callback.host",   result  );
        map.put("callback.cluster",result  );
        map.put("callback.service",result  );
        notify(map);
    }
    
}
