/* Stand-in for Fragmentation's ExtraTransaction (library not served): only what this app calls. */
package me.yokeyword.fragmentation;

/**
 * Extra options for the next fragment transaction. This app only passes the object around and
 * calls none of its members, so it has none.
 */
public abstract class ExtraTransaction {
}
