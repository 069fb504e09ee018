package com.ralvotra.osiris3.xconnection;

import com.ralvotra.osiris3.core.AbstractContext;

import java.util.Map;

/**
 * Creates connections of one type for the context it is given when registered.
 */
public abstract class XConnectionProvider {

    protected AbstractContext context;

    public void setContext(AbstractContext context) {
        this.context = context;
    }

    public abstract String getProviderName();
    public abstract XConnection createConnection(String name, Map conf);
}
