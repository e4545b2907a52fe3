package com.ralravo.event;

import java.io.Serializable;

/**
 * EventBus message asking for an action of the given type, with its data (e.g. 17 with a category
 * id: a category was chosen).
 */
public class ActionEvent implements Serializable {
    public int type;
    public Object data;

    public ActionEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
