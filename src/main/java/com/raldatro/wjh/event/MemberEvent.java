/*
 * Empty class with no fields or methods, whose instances carry meaning only through their type.
 */
package com.raldatro.wjh.event;

public class MemberEvent {
}
