/*
 * Plain holder for a single string id, with a getter and a setter.
 */
package com.talvemex.rasul_videolar;

public class UserGeterSeter {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
