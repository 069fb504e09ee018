/*
 * Wraps one script method call so it can run on the context's executor. run invokes the method
 * through the context's ScriptService. Then, if firing is on and a "serviceevent" connection
 * exists, it posts service, method, args, env and result to that connection. The setters are meant
 * to be called before run. Errors are caught and only the innermost cause is printed.
 */
package com.ralvotra.osiris3.script;

import com.ralvotra.osiris3.core.MainContext;
import com.ralvotra.osiris3.script.messaging.ScriptEventConnection;
import com.ralvotra.util.ExceptionManager;

import java.util.Map;

/**
 * One script call; while fireInterceptors is on, the finished call goes to the "serviceevent"
 * connection.
 */
public class ScriptRunnable implements Runnable {

    private MainContext context;
    private String serviceName;
    private String methodName;
    private Object[] args;
    private Map env;
    private boolean fireInterceptors = true;

    public ScriptRunnable(MainContext context) {
        this.context = context;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setEnv(Map env) {
        this.env = env;
    }

    public void setFireInterceptors(boolean fireInterceptors) {
        this.fireInterceptors = fireInterceptors;
    }

    public void run() {
        try {
            Object result = context.getService(ScriptService.class).invoke(serviceName, methodName, args);
            // The connection is looked up on each run, so one added after this object was built is
            // still used.
            ScriptEventConnection conn = (ScriptEventConnection) context.getConnection("serviceevent");
            if (fireInterceptors && conn != null) {
                conn.submitEvent(serviceName, methodName, args, env, result);
            }
        } catch (Exception ex) {
            // Exceptions never leave run, so an executor task ends normally even when the call
            // fails.
            ExceptionManager.getOriginal(ex).printStackTrace();
        }
    }
}
