/*
 * An empty abstract base class with no members or behaviour.
 */
package com.alvelor.top;

public abstract class Screen {}
