/*
 * Holds one method, test, that always returns true.
 */
package com.neusoft.simobile.simplestyle.head.card;

public class TestBean {
    public boolean test() {
        return true;
    }
}
