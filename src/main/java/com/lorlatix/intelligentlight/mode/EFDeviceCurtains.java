/*
 * Stores a curtain motor's row plus its direction column. Static helpers, which need no instance,
 * build the two-byte command payloads. Every helper returns a fresh array, so callers may append
 * it to a frame or change it.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A ZigBee curtain motor (type 7). deviceState is the open position in percent (0 closed, 100
 * open). The static helpers build the two-byte command (kind, value) that follows the single
 * device marker in a control frame: kind 1 moves (value 0x0A open, 0x0B close, 0x0C pause),
 * kind 2 goes to a position, 3 asks for the position, 4 sets the speed, 5 the direction. The
 * motor answers a query with kind 3, the position and the direction (ByteUtils.decodeSigZigCurtain).
 */
@Table(name = "EFDeviceCurtains")
public class EFDeviceCurtains extends EFDevice implements Cloneable {
    private static final long serialVersionUID = 1L;

    public static final byte KIND_MOVE = 0x01;
    public static final byte KIND_LOCATION = 0x02;
    public static final byte KIND_QUERY = 0x03;
    public static final byte KIND_SPEED = 0x04;
    public static final byte KIND_DIRECTION = 0x05;
    public static final byte MOVE_OPEN = 0x0A;
    public static final byte MOVE_CLOSE = 0x0B;
    public static final byte MOVE_PAUSE = 0x0C;

    /** 0 normal, 1 reversed. */
    @Column(name = "direction")
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The second byte is 0 because a query carries no value; the payload stays two bytes long like
     * the other commands.
     */
    public static byte[] queryLocation() {
        return new byte[]{KIND_QUERY, 0};
    }

    public static byte[] getWholeOpenBytes() {
        return new byte[]{KIND_MOVE, MOVE_OPEN};
    }

    public static byte[] getWholeCloseBytes() {
        return new byte[]{KIND_MOVE, MOVE_CLOSE};
    }

    /** Moves to the given open position in percent. */
    public static byte[] getLocOpenBytes(int location) {
        // The int is cut to its low byte: 50 gives {0x02, 0x32}, and a value outside 0 to 255
        // loses its high bits (300 becomes 44).
        return new byte[]{KIND_LOCATION, (byte) location};
    }

    /** Speed level, 1 to 3. */
    public static byte[] getSpeedBytes(int speed) {
        return new byte[]{KIND_SPEED, (byte) speed};
    }

    public static byte[] getDirectionBytes(int direction) {
        return new byte[]{KIND_DIRECTION, (byte) direction};
    }

    /**
     * Object.clone copies every field, and all of them are primitives or strings here, so the copy
     * can be changed without touching the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
