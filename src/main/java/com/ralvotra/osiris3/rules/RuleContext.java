package com.ralvotra.osiris3.rules;

/**
 * The context of the rule engine that a RuleResource is loaded into.
 */
public interface RuleContext 
{
}
