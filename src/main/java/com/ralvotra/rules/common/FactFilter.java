/*
 * Declares a comparison of a selected object against a candidate, plus five named integer codes
 * numbered zero through four.
 */
package com.ralvotra.rules.common;

public interface FactFilter 
{
	public static final int RESUME_NEXT = 0;
	public static final int RETAIN_AND_BREAK = 1;
	public static final int LOG_RETAIN_AND_BREAK = 2;
	public static final int SWAP_AND_BREAK = 3;
	public static final int LOG_SWAP_AND_BREAK = 4;
	
	int compare(Object selected, Object candidate);
}
