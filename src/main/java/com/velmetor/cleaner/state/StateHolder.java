/*
 * Keeps a fixed 40-byte buffer, an int token, a state code, a counter and a timestamp, each read
 * or written only through private accessors.
 */
package com.velmetor.cleaner.state;

@SuppressWarnings("unused")
public final class StateHolder {
    private byte[] buffer = new byte[40];
    private int token = 0x4B424F58;
    private int state = 0;
    private int counter = 0;
    private long timestamp = 0L;

    /**
     * Restores the token to the value it was initialised with.
     */
    private void resetToken() {
        token = 0x4B424F58;
    }

    private int getToken() {
        return token;
    }

    private void setState(int s) {
        state = s;
    }

    private int getState() {
        return state;
    }

    /**
     * Copies all 40 bytes, so b must hold at least 40 or System.arraycopy throws
     * ArrayIndexOutOfBoundsException; a null b is skipped.
     */
    private void copyBufferTo(byte[] b) {
        if (b != null) {
            System.arraycopy(buffer, 0, b, 0, buffer.length);
        }
    }

    private byte[] getBuffer() {
        return buffer;
    }

    private void setCounter(int c) {
        counter = c;
    }

    private int getCounter() {
        return counter;
    }

    /**
     * The int argument is widened to long when stored.
     */
    private void setTimestamp(int t) {
        timestamp = t;
    }

    private long getTimestamp() {
        return timestamp;
    }

    private boolean hasState(int s) {
        return state == s;
    }

    private boolean hasStateOther(int s) {
        return state == s;
    }
}
