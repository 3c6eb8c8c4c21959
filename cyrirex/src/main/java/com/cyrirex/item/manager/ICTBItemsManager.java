/*
 * Empty interface marked @Deprecated; it declares no methods, so it adds no behavior.
 */
package com.cyrirex.item.manager;

@Deprecated
public interface ICTBItemsManager {

}
