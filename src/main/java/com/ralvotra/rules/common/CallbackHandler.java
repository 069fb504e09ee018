/*
 * Callback interface whose single method accepts one message of any type.
 */
package com.ralvotra.rules.common;

public interface CallbackHandler 
{
	void handle( Object msg );
}
