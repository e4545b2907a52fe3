/*
 * Empty serializable type that carries no fields and no behavior.
 */
package com.ralravo.event;

import java.io.Serializable;

public class EventExchangeCurrent implements Serializable {
}
