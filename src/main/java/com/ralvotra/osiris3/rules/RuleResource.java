package com.ralvotra.osiris3.rules;

import java.io.InputStream;

/**
 * interface which defines a specification contract 
 * so that it can be loaded to the running ruleengine 
 */
public interface RuleResource 
{
    public void setRuleContext(RuleContext ruleContext);
    
    public void collectFactTypes(Handler dtypeHandler);
    public void collectRules(Handler ruleHandler);
    
    /**
     * Callback through which a resource hands over fact type or rule definitions as input streams.
     */
    public interface Handler 
    {
        void handle(InputStream is);
    }
}
