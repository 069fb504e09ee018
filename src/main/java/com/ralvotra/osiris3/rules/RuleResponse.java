/*
 * Declares RuleResponse, a public class with no fields, constructors or methods.
 */
package com.ralvotra.osiris3.rules;

public class RuleResponse 
{
}
