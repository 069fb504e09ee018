/*
 * Represents one script event subscription: a target service and method, an optional filter
 * expression and an id pattern. accept evaluates the filter with the event bound as "data", and a
 * null or blank filter counts as true. onMessage then queues an async script call to the target,
 * with the event as the only argument, an empty env and interceptors off. Equality and hashing use
 * only the "service.method" target.
 */
package com.ralvotra.osiris3.script.messaging;

import com.ralvotra.common.ExpressionResolver;
import com.ralvotra.osiris3.core.MainContext;
import com.ralvotra.osiris3.script.ScriptRunnable;
import com.ralvotra.osiris3.xconnection.MessageHandler;
import com.ralvotra.util.ExceptionManager;

import java.util.HashMap;
import java.util.Map;

public class ScriptMessageHandler implements MessageHandler {

    private MainContext context;
    private String serviceName;
    private String methodName;
    private String evalExpr;
    private String pattern;

    /**
     * The pattern is a regular expression that the whole "service.method" id must match.
     */
    public ScriptMessageHandler(MainContext ctx, String serviceName, String methodName, String expr, String pattern) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.context = ctx;
        this.evalExpr = expr;
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public void onMessage(Object data) {
        try {
            ScriptRunnable sr = new ScriptRunnable( context );
            sr.setArgs(new Object[]{ data });
            sr.setEnv(new HashMap());
            sr.setFireInterceptors(false);
            sr.setMethodName( methodName );
            sr.setServiceName( serviceName );
            context.submitAsync(sr);
        } catch (Exception ex) {
            ExceptionManager.getOriginal(ex).printStackTrace();
        }
    }

    public int hashCode() {
        return (serviceName + "." + methodName).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Handlers with the same target are equal whatever their filter or pattern.
        return obj != null && hashCode() == obj.hashCode();
    }

    public boolean accept(Object data) {
        boolean accept = true;
        if(evalExpr != null && evalExpr.trim().length() > 0) {
            Map map = new HashMap();
            map.put("data", data);
            //evaluate the filter
            try {
                // The result is printed to text and parsed, so only "true" in any case accepts; an
                // exception prints its trace and leaves accept true.
                accept = Boolean.parseBoolean(ExpressionResolver.getInstance().eval(evalExpr, map)+"");
            }catch(Exception ign) {
                ign.printStackTrace();
            }
        }
        return accept;
    }

    
}
