package com.ralvotra.rules.common;

/**
 * This is a special notification about cancelling a rule from execution.
 */
public class CancelExecution 
{
}
