/*
 * An empty abstract class that declares no members of its own.
 */
package com.galvalio.smarterspro19.activity;

public abstract class MarkerK {
}
