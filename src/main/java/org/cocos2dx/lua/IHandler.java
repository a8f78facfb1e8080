/*
 * Each bridge function gets the current AppInterface and the Lua call's arguments.
 */
package org.cocos2dx.lua;

/** A function that the game's Lua scripts call by name through AppInterface.call. */
interface IHandler {
    String handle(AppInterface app, String fun, String arg, String key) throws Exception;
}
