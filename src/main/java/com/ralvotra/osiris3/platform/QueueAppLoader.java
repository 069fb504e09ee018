/*
 * Prepares a queue-platform app load. It tags the environment with a loader type before delegating
 * to the inherited loader, and after the session is set it makes sure the context environment
 * holds a ROLES map with queue entries.
 */
package com.ralvotra.osiris3.platform;

import com.ralvotra.osiris2.client.OsirisAppLoader;
import com.ralvotra.osiris2.client.OsirisContext;
import com.ralvotra.platform.interfaces.Platform;

import java.util.HashMap;
import java.util.Map;

public class QueueAppLoader extends OsirisAppLoader
{
    public void load(ClassLoader loader, Map env, Platform platform) 
    {
        if( env == null ) env = new HashMap(); 
        env.put("LOADER_TYPE", "queue-platform-apploader");
        super.load(loader, env, platform);
    }
    
    protected void afterSetSession() 
    {
        Map env = OsirisContext.getEnv();
        Map roles = (Map) env.get("ROLES");
        if (roles == null) {
            roles = new HashMap();
            env.put("ROLES", roles);
        }
        // Any existing ROLES map is reused, so ALLOWED is overwritten each time and QUEUE.USER is
        // added as a key with a null value.
        roles.put("ALLOWED", "system.*");
        roles.put("QUEUE.USER", null);
    }      
}
