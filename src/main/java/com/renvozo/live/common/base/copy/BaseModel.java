/*
 * Gives subclasses a public clone() that returns Object.clone's shallow field copy.
 */
package com.renvozo.live.common.base.copy;

public class BaseModel implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
