/*
 * Holds script objects by service name and calls their public methods by reflection. addScript
 * also wires each @ScriptEvent method as a handler on the context connection that the annotation
 * names. invoke picks the first public method whose name and argument count match.
 */
package com.ralvotra.osiris3.script;

import com.ralvotra.annotations.ScriptEvent;
import com.ralvotra.osiris3.core.MainContext;
import com.ralvotra.osiris3.script.messaging.ScriptEventConnection;
import com.ralvotra.osiris3.script.messaging.ScriptMessageHandler;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context's scripts by service name; a script is a plain Java object.
 */
public class ScriptService {

    private MainContext context;
    private Map scripts = new ConcurrentHashMap();

    public ScriptService(MainContext context) {
        this.context = context;
    }

    /**
     * Each public method that carries @ScriptEvent listens on the connection that it names.
     */
    public void addScript(String serviceName, Object script) {
        // Registering the same name again replaces the script, but nothing here removes the old
        // script's handlers from their connections.
        scripts.put(serviceName, script);
        for (Method m : script.getClass().getMethods()) {
            ScriptEvent se = m.getAnnotation(ScriptEvent.class);
            if (se != null) {
                // The connection named by the annotation must already be added to the context;
                // otherwise conn is null and addHandler throws.
                ScriptEventConnection conn = (ScriptEventConnection) context.getConnection(se.value());
                // No filter is passed, so only the annotation's pattern decides which events reach
                // this method.
                conn.addHandler(new ScriptMessageHandler(context, serviceName, m.getName(), null, se.pattern()));
            }
        }
    }

    public Object invoke(String serviceName, String methodName, Object[] args) throws Exception {
        Object script = scripts.get(serviceName);
        for (Method m : script.getClass().getMethods()) {
            // Only the name and the arity are compared, not parameter types. Among overloads of
            // equal arity, the order getMethods returns decides. Example: save(String) matches
            // "save" with one argument.
            if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
                return m.invoke(script, args);
            }
        }
        throw new NoSuchMethodException(serviceName + "." + methodName);
    }
}
