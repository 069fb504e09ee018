/*
 * Evaluates JEXL expression strings against a map of variables, using one engine held by a single
 * shared static instance.
 */
package com.ralvotra.common;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.MapContext;

import java.util.Map;

/**
 * Evaluates expressions against a map of variables with JEXL.
 */
public class ExpressionResolver {

    private static final ExpressionResolver instance = new ExpressionResolver();

    private JexlEngine jexl = new JexlBuilder().create();

    public static ExpressionResolver getInstance() {
        return instance;
    }

    /**
     * The expression is parsed anew on each call and then evaluated with vars as its variable
     * context.
     */
    public Object eval(String expr, Map vars) {
        return jexl.createExpression(expr).evaluate(new MapContext(vars));
    }
}
