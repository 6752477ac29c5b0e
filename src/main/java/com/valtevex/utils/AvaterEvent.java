/*
 * Carries one avatar string, set at construction and replaceable through its setter.
 */
package com.valtevex.utils;

public class AvaterEvent {
    private String Avater;

    public AvaterEvent(String avater) {
        Avater = avater;
    }

    public String getAvater() {
        return Avater;
    }

    public void setAvater(String avater) {
        Avater = avater;
    }
}
