/*
 * Supplies connections under the name "scriptevent"; each call builds a new ScriptEventConnection
 * from the inherited context and the given conf, ignoring name.
 */
package com.ralvotra.osiris3.script.messaging;

import com.ralvotra.osiris3.xconnection.XConnection;
import com.ralvotra.osiris3.xconnection.XConnectionProvider;

import java.util.Map;

public class ScriptEventConnectionProvider extends XConnectionProvider {

    @Override
    public String getProviderName() {
        return "scriptevent";
    }

    @Override
    public XConnection createConnection(String name, Map conf) {
        return new ScriptEventConnection(context, conf);
    }
}
