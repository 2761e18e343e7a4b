package com.velmetor.cleaner.anim;

/**
 * Describes an animation that deals with values.
 */
public interface AnimatedValue {
    
    /**
     * Sets the value.
     * @param value Value.
     */
    void setValue(float value);

    /**
     * Queries the value.
     * @return Value.
     */
    float getValue();
    
    /**
     * Queries the value type.
     * @return Type.
     */
    int getValueType();
}
