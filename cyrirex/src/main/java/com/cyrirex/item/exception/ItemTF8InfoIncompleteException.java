/*
 * An ItemTF8 operation failure that sets neither an error code nor a remark, so both stay null.
 */
package com.cyrirex.item.exception;

public class ItemTF8InfoIncompleteException extends ItemTF8OperationException{
    private static final long serialVersionUID = -7958096265730141074L;

}
