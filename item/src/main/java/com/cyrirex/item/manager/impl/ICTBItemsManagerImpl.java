/*
 * Empty deprecated implementation of ICTBItemsManager that adds no members of its own.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.item.manager.ICTBItemsManager;

@Deprecated
public class ICTBItemsManagerImpl implements ICTBItemsManager {}
